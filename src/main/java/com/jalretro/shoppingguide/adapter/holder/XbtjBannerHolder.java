/*
 * Shows one image URL as a page of the ConvenientBanner in the Xbtj header, using the
 * item_banner_xbtj layout. Unlike the bean-based banner holders, its data is the URL string
 * itself. UpdateUI first wires taps to the listener, then hands that string straight to
 * ImageLoader.
 */
package com.jalretro.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.util.picload.ImageLoader;

/**
 * 描述：Xbtj banner
 * 类名：XbtjBannerHolder
 */
public class XbtjBannerHolder implements Holder<String> {

    private View itemView;
    private ImageView imageView;

    public interface OnItemClickListener {

        void onItemClick(View view, int position);
    }

    private XbtjBannerHolder.OnItemClickListener clickListener;

    @Override
    public View createView(Context context) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_banner_xbtj, null);
        imageView = (ImageView) itemView.findViewById(R.id.img_banner_xbtj);
        return itemView;
    }

    @Override
    public void UpdateUI(Context context, final int position, String url) {

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v, position);
            }
        });
        ImageLoader.loadImage(context, url, imageView);
    }

    /**
     * Only one listener is kept. XbtjHeaderVH sets it on each holder it creates, before the page
     * can be tapped.
     */
    public void setOnItemClickListener(XbtjBannerHolder.OnItemClickListener l) {
        this.clickListener = l;
    }


}
