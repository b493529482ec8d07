/*
 * Shows one Ad_Popularize_Data item as a page of a ConvenientBanner carousel. createView inflates
 * item_banner_new_ad and keeps its image view, which UpdateUI later fills from the item's img_url
 * and wires for taps. The library calls createView before UpdateUI, and setOnItemClickListener
 * must run before any tap because the handler calls the listener directly.
 */
package com.jalretro.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.model.db.Ad_Popularize_Data;
import com.jalretro.shoppingguide.util.picload.ImageLoader;

/**
 * 描述：推广广告 banner holder
 * 类名：AdPopularizeBannerHolder
 */
public class AdPopularizeBannerHolder implements Holder<Ad_Popularize_Data> {
    private View itemView;
    private ImageView imageView;

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    private OnItemClickListener clickListener;
    @Override
    public View createView(Context context) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_banner_new_ad, null);
        imageView = (ImageView) itemView.findViewById(R.id.img_new_banner);
        return itemView;
    }

    @Override
    public void UpdateUI(Context context, final int position, Ad_Popularize_Data data) {
        // Each call replaces the earlier click listener, so a reused page reports the position it
        // was last bound to, not the one it first showed.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });
        ImageLoader.loadImage(context, data.getImg_url(), imageView);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.clickListener = l;
    }

}
