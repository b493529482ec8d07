/*
 * Generic base for session goods lists, where B is the banner type. A single header row appears at
 * position 0 only while the banner list is non-empty, and goods rows follow. Subclasses choose
 * where banners come from and how header and rows are built and bound. setData replaces both lists
 * for the first page, and addGoods appends later pages. A tap on a goods row opens the goods
 * detail screen.
 */
package com.jalretro.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalretro.shoppingguide.model.GoodsNormalBean;
import com.jalretro.shoppingguide.model.IntentGoodsDetailBean;
import com.jalretro.shoppingguide.model.response.ResponseGoodsList;
import com.jalretro.shoppingguide.util.intent.GoodsDetailLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * 场次商品列表适配器：有 banner 时第一行为 banner 头部，其后为商品行；点商品行打开商品详情
 */
public abstract class RecRoundGoodsListAdapter<B> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only two view types are used: every position past the optional header is a goods row.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_GOODS = 2;

    protected Activity activity;
    private List<GoodsNormalBean> goods = new ArrayList<>();
    /**
     * Starts empty, so before setData there is no header.
     */
    private List<B> banners = new ArrayList<>();

    public RecRoundGoodsListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * 第一页：替换 banner 与商品
     */
    public void setData(ResponseGoodsList.GoodsPage page) {
        // Both lists are copied, so later changes to the page's lists do not affect the adapter.
        this.banners = new ArrayList<>(banners(page));
        this.goods = new ArrayList<>(page.getGoods());
        notifyDataSetChanged();
    }

    /**
     * 下一页：追加商品
     */
    public void addGoods(List<GoodsNormalBean> more) {
        // Read before appending, so it is the first new adapter position. With a header and 10
        // goods, start is 11, and adding 5 goods inserts positions 11 to 15.
        int start = getItemCount();
        goods.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    public int getGoodsCount() {
        return goods.size();
    }

    private int headerCount() {
        // Returns 1 for any non-empty banner list, regardless of its size, because all banners
        // share one header row.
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
            return createHeader(inflater, parent);
        }
        // The click listener is attached once per created holder and finds its goods by position
        // at click time, so recycled rows need no rebinding.
        final RecyclerView.ViewHolder holder = createRow(inflater, parent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Converts the adapter position to a goods index. With a header, position 3 maps
                // to goods 2. The range check drops NO_POSITION and stale positions.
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
        if (getItemViewType(position) == TYPE_HEADER) {
            bindHeader(holder, banners);
        } else {
            // Same mapping as the click handler. The index passed to bindRow counts goods only,
            // starting at 0.
            int index = position - headerCount();
            bindRow(holder, goods.get(index), index);
        }
    }

    /**
     * Copies the fields the detail screen takes from the list item and tags the request with the
     * fixed origin value 20010.
     */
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

    /** 本场的 banner */
    protected abstract List<B> banners(ResponseGoodsList.GoodsPage page);

    /**
     * Called only for the header view type, which exists only while banners are present.
     */
    protected abstract RecyclerView.ViewHolder createHeader(LayoutInflater inflater, ViewGroup parent);

    protected abstract RecyclerView.ViewHolder createRow(LayoutInflater inflater, ViewGroup parent);

    /**
     * Receives the adapter's own copied banner list, which is non-empty whenever a header row
     * exists.
     */
    protected abstract void bindHeader(RecyclerView.ViewHolder holder, List<B> banners);

    protected abstract void bindRow(RecyclerView.ViewHolder holder, GoodsNormalBean bean, int index);
}
