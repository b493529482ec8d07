package com.jalretro.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.adapter.holder.RushBuyHeaderVH;
import com.jalretro.shoppingguide.adapter.holder.SnapUpGoodsListLinearVH;
import com.jalretro.shoppingguide.model.GoodsNormalBean;
import com.jalretro.shoppingguide.model.IntentGoodsDetailBean;
import com.jalretro.shoppingguide.model.RushBuyBannerBean;
import com.jalretro.shoppingguide.util.intent.GoodsDetailLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢购场次商品列表适配器：有 banner 时第一行为 RushBuyHeaderVH，其后为 SnapUpGoodsListLinearVH 商品行
 */
public class RecRushBuyGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_GOODS = 2;

    private Activity activity;
    private List<GoodsNormalBean> goods = new ArrayList<>();
    private List<RushBuyBannerBean> banners = new ArrayList<>();

    public RecRushBuyGoodsListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * 第一页：替换 banner 与商品
     */
    public void setData(List<RushBuyBannerBean> banners, List<GoodsNormalBean> goods) {
        this.banners = new ArrayList<>(banners);
        this.goods = new ArrayList<>(goods);
        notifyDataSetChanged();
    }

    /**
     * 下一页：追加商品
     */
    public void addGoods(List<GoodsNormalBean> more) {
        int start = getItemCount();
        goods.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    public int getGoodsCount() {
        return goods.size();
    }

    private int headerCount() {
        return banners.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_GOODS;
    }

    @Override
    public int getItemCount() {
        return headerCount() + goods.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_HEADER) {
            return new RushBuyHeaderVH(inflater.inflate(R.layout.item_rush_buy_header, parent, false), activity);
        }
        final SnapUpGoodsListLinearVH holder = new SnapUpGoodsListLinearVH(
                inflater.inflate(R.layout.item_recycler_snap_up_goods_linear, parent, false), activity);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition() - headerCount();
                if (index >= 0 && index < goods.size()) {
                    openGoodsDetail(goods.get(index));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RushBuyHeaderVH) {
            ((RushBuyHeaderVH) holder).setBannerData(banners);
        } else {
            int index = position - headerCount();
            ((SnapUpGoodsListLinearVH) holder).bindGoods(goods.get(index), index);
        }
    }

    private void openGoodsDetail(GoodsNormalBean bean) {
        IntentGoodsDetailBean detail = new IntentGoodsDetailBean();
        detail.setId(bean.getId());
        detail.setImage(bean.getImage());
        detail.setGoodsName(bean.getTitle());
        detail.setPrice(bean.getPrice());
        detail.setCoupon_value(bean.getCoupon_value());
        detail.setSell_num(bean.getSell_num());
        detail.setFromType(20010);
        GoodsDetailLauncher.launch(activity, detail);
    }
}
