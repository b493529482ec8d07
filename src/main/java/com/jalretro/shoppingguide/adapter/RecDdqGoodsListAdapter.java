/*
 * Session goods list whose optional header is a looping banner of DdqBannerBean pages, followed by
 * linear goods rows. The base class handles positions, paging and opening goods details on a row
 * click. This class supplies the banner list taken from the page, the two holder types and their
 * binding. Tapping a banner page opens its link through BrowserLauncher.
 */
package com.jalretro.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.adapter.holder.DdqBannerHolder;
import com.jalretro.shoppingguide.adapter.holder.GoodsListLinearVH;
import com.jalretro.shoppingguide.model.DdqBannerBean;
import com.jalretro.shoppingguide.model.GoodsNormalBean;
import com.jalretro.shoppingguide.model.response.ResponseGoodsList;
import com.jalretro.shoppingguide.util.browser.BrowserLauncher;

import java.util.List;

/**
 * 咚咚抢场次商品列表适配器：banner 头部（DdqBannerHolder 页），其后为 GoodsListLinearVH 商品行
 */
public class RecDdqGoodsListAdapter extends RecRoundGoodsListAdapter<DdqBannerBean> {

    public RecDdqGoodsListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected List<DdqBannerBean> banners(ResponseGoodsList.GoodsPage page) {
        // The base class copies this list, and a header row exists only when the list is
        // non-empty.
        return page.getDdq_banners();
    }

    @Override
    protected RecyclerView.ViewHolder createHeader(LayoutInflater inflater, ViewGroup parent) {
        return new BannerHeaderVH(inflater.inflate(R.layout.item_ddq_list_header_banner, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder createRow(LayoutInflater inflater, ViewGroup parent) {
        // Uses the same row layout and holder as the other linear goods lists.
        return new GoodsListLinearVH(inflater.inflate(R.layout.item_recycler_goods_linear, parent, false), activity);
    }

    @Override
    protected void bindHeader(RecyclerView.ViewHolder holder, List<DdqBannerBean> banners) {
        ((BannerHeaderVH) holder).bind(banners);
    }

    @Override
    protected void bindRow(RecyclerView.ViewHolder holder, GoodsNormalBean bean, int index) {
        ((GoodsListLinearVH) holder).bindData(bean);
    }

    /**
     * banner 头部
     */
    class BannerHeaderVH extends RecyclerView.ViewHolder {
        /**
         * Looked up during field initialization, which runs after super(itemView), so itemView is
         * already set.
         */
        ConvenientBanner banner = (ConvenientBanner) itemView.findViewById(R.id.item_ddq_header_banner);

        BannerHeaderVH(View itemView) {
            super(itemView);
        }

        void bind(final List<DdqBannerBean> data) {
            // With a single banner the pager neither loops nor shows indicator dots. With two or
            // more it loops and shows centered dots.
            banner.setCanLoop(data.size() > 1);
            if (data.size() > 1) {
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setPageIndicator(new int[]{
                        R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
            }
            // Pages are reset on every bind, and each new holder's click handler captures the list
            // from this bind.
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    DdqBannerHolder holder = new DdqBannerHolder();
                    holder.setOnItemClickListener(new DdqBannerHolder.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // position is the page index within data, so it picks the tapped
                            // banner's own link.
                            String link = data.get(position).getLink();
                            // Banners without a link do nothing when tapped.
                            if (!TextUtils.isEmpty(link)) {
                                // 30000 is passed through unchanged as BrowserLauncher's third
                                // argument.
                                BrowserLauncher.open(activity, link, 30000);
                            }
                        }
                    });
                    return holder;
                }
            }, data);
        }
    }
}
