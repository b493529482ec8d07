/*
 * RecyclerView adapter that shows each GoodsNormalBean in a linear goods row built from
 * GoodsListLinearVH. A click on a row is passed to an optional OnItemClickListener with the row's
 * current adapter position. getItem gives the listener a way to turn that position back into its
 * bean.
 */
package com.jalretro.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.adapter.holder.GoodsListLinearVH;
import com.jalretro.shoppingguide.model.GoodsNormalBean;

import java.util.List;

/**
 * 搜索页头部的商品网格
 */
public class RecAdapterSearchHead extends RecyclerView.Adapter<GoodsListLinearVH> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private Context context;
    /**
     * Held by reference; setGoodsList replaces it and redraws everything. A null list makes
     * getItemCount throw.
     */
    private List<GoodsNormalBean> goodsList;
    private OnItemClickListener onItemClickListener;

    public RecAdapterSearchHead(Context context, List<GoodsNormalBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    public void setGoodsList(List<GoodsNormalBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Meant to be used with the position passed to OnItemClickListener.
     */
    public GoodsNormalBean getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public GoodsListLinearVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_goods_linear, parent, false);
        return new GoodsListLinearVH(view, context);
    }

    @Override
    public void onBindViewHolder(final GoodsListLinearVH holder, int position) {
        holder.bindData(goodsList.get(position));
        // A fresh click listener is attached on every bind, replacing the one from the row's
        // earlier use.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while no listener is set.
                if (onItemClickListener != null) {
                    // The position is read at click time, not bind time, so it stays correct after
                    // inserts or removals. It can be RecyclerView.NO_POSITION (-1) if the row is
                    // being removed.
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }
}
