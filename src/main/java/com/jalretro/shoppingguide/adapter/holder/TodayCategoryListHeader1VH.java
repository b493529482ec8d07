/*
 * Heads a category list with a single banner image. The constructor binds toCategoryDesc and takes
 * the application context from the given activity. loadImage then either shows the view and loads
 * the image into it, or hides the view.
 */
package com.jalretro.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.util.picload.ImageLoader;

/**
 * 描述：当前类目的banner
 * 文件名：TodayCategoryListHeader1VH
 */
public class TodayCategoryListHeader1VH extends RecyclerView.ViewHolder {
    /*类目介绍banner图*/
    @Bind(R.id.image_category_list_header1)
    ImageView toCategoryDesc;
    private String imageUrl;

    private Activity activity;
    private Context context;

    public void loadImage(String imageUrl){
        this.imageUrl=imageUrl;
        // Null and the empty string both hide the view with GONE, so a category without a banner
        // takes no space. Any other string leaves the view visible, even one whose image fails to
        // load.
        if(imageUrl!=null&&!imageUrl.equals("")){
            toCategoryDesc.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context,this.imageUrl,toCategoryDesc);
        }else{
            toCategoryDesc.setVisibility(View.GONE);
        }
    }

    public TodayCategoryListHeader1VH(View view, Activity activity) {
        super(view);
        ButterKnife.bind(this, view);
        this.activity = activity;
        context = this.activity.getApplicationContext();
    }
}
