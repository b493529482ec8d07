/*
 * Shows one DdqBannerBean as a page of a ConvenientBanner carousel, using the item_banner_ddq
 * layout. createView inflates the page and keeps its image view. UpdateUI then loads the bean's
 * url into it and passes taps, with the bound position, to the listener given to
 * setOnItemClickListener, which must be set before the page is tapped.
 */
package com.jalretro.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.model.DdqBannerBean;
import com.jalretro.shoppingguide.util.picload.ImageLoader;

/**
 * 描述：Ddq banner holder
 * 类名：DdqBannerHolder
 */
public class DdqBannerHolder implements Holder<DdqBannerBean> {
    private View itemView;
    private ImageView imageView;

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    private OnItemClickListener clickListener;

    @Override
    public View createView(Context context) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_banner_ddq, null);
        imageView = (ImageView) itemView.findViewById(R.id.img_new_banner);
        return itemView;
    }

    @Override
    public void UpdateUI(Context context, final int position, DdqBannerBean data) {

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });
        ImageLoader.loadImage(context, data.getUrl(), imageView);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.clickListener = l;
    }

}
