/*
 * Header row of the Xbtj list that holds a ConvenientBanner carousel. The constructor finds the
 * banner by id. setImages then sets looping and the page indicator from the number of URLs, and
 * hands the list and a holder creator to the banner.
 */
package com.jalretro.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app165578.R;

import java.util.List;

/**
 * 描述：Xbtj Header
 * 类名：XbtjHeaderVH
 */
public class XbtjHeaderVH extends RecyclerView.ViewHolder {
    private Context context;
    private Activity activity;
    /*banner*/
    public ConvenientBanner banner;
    private List<String> imageUrls;

    public XbtjHeaderVH(View view, Activity activity) {
        super(view);
        ButterKnife.bind(this, view);
        banner = (ConvenientBanner) view.findViewById(R.id.banner_header_xbtj);
        this.activity = activity;
        this.context = this.activity.getApplicationContext();
    }

    public void setImages(List<String> list) {
        this.imageUrls = list;
        // An empty list leaves the banner as it was: looping is not changed, and no indicator or
        // pages are set.
        if (imageUrls.size() > 0) {
            // With two or more URLs, say 3, the banner loops and shows centred dots drawn from the
            // normal and selected shapes. With exactly 1, it does not loop and no indicator is set
            // here.
            if (imageUrls.size() > 1) {
                banner.setCanLoop(true);
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
            } else {
                banner.setCanLoop(false);
            }
            // Each call to createHolder() builds a fresh XbtjBannerHolder with its own listener.
            banner.setPages(new CBViewHolderCreator(){

                @Override
                public Object createHolder() {
                    return createBannerHolder();
                }

                public XbtjBannerHolder createBannerHolder(){
                    XbtjBannerHolder xbtjBannerHolder=new XbtjBannerHolder();
                    // The listener is set before the holder is returned because XbtjBannerHolder's
                    // click handler calls it directly.
                    xbtjBannerHolder.setOnItemClickListener(new XbtjBannerHolder.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {

                        }
                    });
                    return xbtjBannerHolder;
                }
            }, imageUrls);
        }
    }
}
