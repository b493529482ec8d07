/*
 * Fills the banner at the top of the rush-buy page. setBannerData stores the list, sets looping
 * and the page indicator according to how many banners there are, and gives the ConvenientBanner a
 * creator for RushBuyBannerHolder pages. A tap on a page looks up that page's link in the stored
 * list and opens it through BrowserLauncher.
 */
package com.jalretro.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.model.RushBuyBannerBean;
import com.jalretro.shoppingguide.util.browser.BrowserLauncher;

import java.util.List;

/**
 * 抢购页头部banner
 */
public class RushBuyHeaderVH extends RecyclerView.ViewHolder {

    /**
     * banner轮播
     */
    public ConvenientBanner convenientBanner;


    private Context context;
    private Activity activity;
    private List<RushBuyBannerBean> bannerList;

    public RushBuyHeaderVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The banner view is looked up directly by id rather than through a bound field.
        this.convenientBanner = (ConvenientBanner) itemView.findViewById(R.id.item_rush_buy_header_banner);
        this.activity = activity;
        this.context = this.activity.getApplicationContext();
    }

    public void setBannerData(List<RushBuyBannerBean> bannerList) {
        this.bannerList = bannerList;
        // An empty list returns without touching the banner, so any earlier pages remain. One
        // banner turns looping off and sets no indicator. Two or more turn looping on and set the
        // centered two-drawable indicator.
        if (this.bannerList.size() > 0) {
            if (this.bannerList.size() > 1) {
                convenientBanner.setCanLoop(true);
                convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setPageIndicator(new int[]{
                        R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
            } else {
                convenientBanner.setCanLoop(false);
            }
            // The banner calls createHolder to build page views for bannerList. A tap on a page
            // opens its link.
            convenientBanner.setPages(new CBViewHolderCreator() {

                @Override
                public Object createHolder() {
                    return createBannerHolder();
                }

                public RushBuyBannerHolder createBannerHolder() {
                    RushBuyBannerHolder rushBuyBannerHolder = new RushBuyBannerHolder();
                    rushBuyBannerHolder.setOnItemClickListener(new RushBuyBannerHolder.OnItemClickListener() {

                        @Override
                        public void onItemClick(View view, int position) {
                            // The list is read from the field when the tap happens and position
                            // indexes into it, so the stored list must still match the pages
                            // passed to setPages.
                            String link = RushBuyHeaderVH.this.bannerList.get(position).getLink();
                            // A null or empty link ignores the tap.
                            if (!TextUtils.isEmpty(link)) {
                                BrowserLauncher.open(activity, link, 30000);
                            }
                        }
                    });
                    return rushBuyBannerHolder;
                }
            }, bannerList);
        }
    }

}
