/*
 * Rush-buy session goods list built on RecRoundGoodsListAdapter, with RushBuyBannerBean banners.
 * The header is a RushBuyHeaderVH given the banner list, and rows are SnapUpGoodsListLinearVH
 * bound with both the goods and its index. Row clicks and paging come from the base class.
 */
package com.jalretro.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.adapter.holder.RushBuyHeaderVH;
import com.jalretro.shoppingguide.adapter.holder.SnapUpGoodsListLinearVH;
import com.jalretro.shoppingguide.model.GoodsNormalBean;
import com.jalretro.shoppingguide.model.RushBuyBannerBean;
import com.jalretro.shoppingguide.model.response.ResponseGoodsList;

import java.util.List;

/**
 * 抢购场次商品列表适配器：RushBuyHeaderVH 头部，其后为 SnapUpGoodsListLinearVH 商品行
 */
public class RecRushBuyGoodsListAdapter extends RecRoundGoodsListAdapter<RushBuyBannerBean> {

    public RecRushBuyGoodsListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected List<RushBuyBannerBean> banners(ResponseGoodsList.GoodsPage page) {
        // An empty list here removes the header row entirely.
        return page.getRush_banners();
    }

    @Override
    protected RecyclerView.ViewHolder createHeader(LayoutInflater inflater, ViewGroup parent) {
        // The header holder gets the activity as well as the inflated view.
        return new RushBuyHeaderVH(inflater.inflate(R.layout.item_rush_buy_header, parent, false), activity);
    }

    @Override
    protected RecyclerView.ViewHolder createRow(LayoutInflater inflater, ViewGroup parent) {
        // Rows use the snap-up row layout rather than the plain linear goods row.
        return new SnapUpGoodsListLinearVH(inflater.inflate(R.layout.item_recycler_snap_up_goods_linear, parent, false), activity);
    }

    @Override
    protected void bindHeader(RecyclerView.ViewHolder holder, List<RushBuyBannerBean> banners) {
        ((RushBuyHeaderVH) holder).setBannerData(banners);
    }

    /**
     * index counts goods only, starting at 0, with the header row already excluded by the base
     * class.
     */
    @Override
    protected void bindRow(RecyclerView.ViewHolder holder, GoodsNormalBean bean, int index) {
        ((SnapUpGoodsListLinearVH) holder).bindGoods(bean, index);
    }
}
