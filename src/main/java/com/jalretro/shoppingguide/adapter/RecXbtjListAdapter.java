/*
 * List with a header at position 0, one row per XbtjBean, and a footer always at the last
 * position. The header shows banner images, the footer sets up its load-yesterday listener, and
 * each row is bound with its bean and row index. addData appends rows just before the footer. The
 * adapter itself is passed to each row holder.
 */
package com.jalretro.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.adapter.holder.XbtjFooterVH;
import com.jalretro.shoppingguide.adapter.holder.XbtjHeaderVH;
import com.jalretro.shoppingguide.adapter.holder.XbtjListVH;
import com.jalretro.shoppingguide.model.XbtjBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 小编推荐列表：头部 banner、推荐行、底部“加载昨日推荐”
 */
public class RecXbtjListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The type depends only on position: first is header, last is footer, everything between is a
     * row.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 推荐行数据，行号 = 位置 - 1（位置 0 是头部）
     */
    public List<XbtjBean> dataList = new ArrayList<>();
    /**
     * Passed to the header on each bind; setBanners replaces the reference and redraws position 0.
     */
    private List<String> banners = new ArrayList<>();
    private final Activity activity;
    private OnItemClickListener itemClickListener;

    public RecXbtjListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setBanners(List<String> banners) {
        this.banners = banners;
        notifyItemChanged(0);
    }

    public void addData(List<XbtjBean> list) {
        // Row i sits at position i + 1 because of the header. With 5 rows, start is 6, and adding
        // 3 rows fills positions 6 to 8 while the footer moves from 6 to 9.
        int start = dataList.size() + 1;
        dataList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        // With no rows the count is 2, so position 1 is the footer and no row type is produced.
        return position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_HEADER) {
            return new XbtjHeaderVH(inflater.inflate(R.layout.item_xbtj_header, parent, false), activity);
        }
        if (viewType == TYPE_FOOTER) {
            return new XbtjFooterVH(inflater.inflate(R.layout.item_xbtj_footer, parent, false), activity);
        }
        // The row holder also gets the click listener set at the time it is created, so
        // setOnItemClickListener must run before rows are created.
        return new XbtjListVH(inflater.inflate(R.layout.item_recycler_xbtj_list, parent, false), activity, activity,
                itemClickListener, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is chosen by holder class, and rows use position - 1 both to pick the bean and
        // as the index passed on.
        if (holder instanceof XbtjHeaderVH) {
            ((XbtjHeaderVH) holder).setImages(banners);
        } else if (holder instanceof XbtjFooterVH) {
            ((XbtjFooterVH) holder).setLoadYesterdayListener();
        } else {
            ((XbtjListVH) holder).bindData(dataList.get(position - 1), position - 1);
        }
    }

    @Override
    public int getItemCount() {
        // One header and one footer are always counted, even when there are no rows.
        return dataList.size() + 2;
    }
}
