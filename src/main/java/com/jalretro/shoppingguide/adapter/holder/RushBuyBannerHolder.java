/*
 * Shows one RushBuyBannerBean as a ConvenientBanner page using the item_banner_ddq layout.
 * createView inflates the page and keeps the image view. UpdateUI loads the bean's url into it and
 * passes taps to the listener from setOnItemClickListener.
 */
package com.jalretro.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.model.RushBuyBannerBean;
import com.jalretro.shoppingguide.util.picload.ImageLoader;

/**
 * 描述：抢购 banner holder
 * 类名：RushBuyBannerHolder
 *
 */
public class RushBuyBannerHolder implements Holder<RushBuyBannerBean> {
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
    public void UpdateUI(Context context, final int position, RushBuyBannerBean data) {

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the clicked view together with the position captured when UpdateUI ran.
                clickListener.onItemClick(v, position);
            }
        });
        ImageLoader.loadImage(context, data.getUrl(), imageView);
    }

    /**
     * Must be set before any tap reaches the page, since onClick calls it directly; a second call
     * replaces the first listener.
     */
    public void setOnItemClickListener(OnItemClickListener l) {
        this.clickListener = l;
    }

}
