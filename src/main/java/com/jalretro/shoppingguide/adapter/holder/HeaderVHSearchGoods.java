/*
 * Runs the header of a search results list. updateData takes the full result list and a remind
 * list and decides whether the header's scroll area shows at all. When it does, it fills a
 * two-column grid of goods and shows the remind row if that list has entries. setupRecycler reuses
 * one adapter and swaps item decorations across calls. A tap on a grid item builds an
 * IntentGoodsDetailBean from that item and opens the detail screen through GoodsDetailLauncher,
 * and touches on the grid tell the static ViewPager in IndexTodayNewsFragment not to intercept
 * them.
 */
package com.jalretro.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.adapter.RecAdapterSearchHead;
import com.jalretro.shoppingguide.model.GoodsNormalBean;
import com.jalretro.shoppingguide.model.IntentGoodsDetailBean;
import com.jalretro.shoppingguide.persistence.setting.LayoutTypeStore;
import com.jalretro.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.jalretro.shoppingguide.util.SpaceItemDecoration;
import com.jalretro.shoppingguide.util.intent.GoodsDetailLauncher;
import com.jalretro.shoppingguide.util.log.Logger;

import java.util.List;

public class HeaderVHSearchGoods extends RecyclerView.ViewHolder implements View.OnClickListener {
    @Bind(R.id.recycler_header_search)
    RecyclerView mRecyclerViewHot;
    @Bind(R.id.scroll_header_search)
    ScrollView scroll_header_search;
    @Bind(R.id.linear_heard_sear_remind)
    LinearLayout linear_heard_sear_remind;

    /**
     * The decorations and the adapter persist across updateData calls. The next setup can then
     * remove the earlier decorations and reuse the adapter instead of stacking new ones.
     */
    private GridLayoutManager layoutManager;
    private SpaceItemDecoration gridDecoration;
    private SpaceItemDecoration flatDecoration;
    private RecAdapterSearchHead adapter;
    private List<GoodsNormalBean> goodsList;
    private int layoutType;
    /**
     * context is the application context and is used for the layout-type store and the adapter.
     * activity is kept for the grid layout manager and for launching the detail screen.
     */
    private Context context;
    private Activity activity;

    public HeaderVHSearchGoods(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = activity.getApplicationContext();
        this.activity = activity;
    }

    // 按布局类型配置两列商品列表的间距并绑定数据
    private void setupRecycler() {
        Logger.log("layoutType-->" + layoutType);
        // An empty goodsList leaves the recycler untouched, so it keeps whatever layout manager,
        // decorations and adapter the last non-empty call set.
        if (goodsList.size() > 0) {
            layoutManager = new GridLayoutManager(activity, 2);
            mRecyclerViewHot.setLayoutManager(layoutManager);
            // 上一次加上的间距先去掉，否则每次搜索都会叠加
            if (gridDecoration != null) {
                mRecyclerViewHot.removeItemDecoration(gridDecoration);
                mRecyclerViewHot.removeItemDecoration(flatDecoration);
            }
            gridDecoration = new SpaceItemDecoration(SpaceItemDecoration.TYPE_GRID, 8);
            flatDecoration = new SpaceItemDecoration(SpaceItemDecoration.TYPE_FLAT, 0);
            mRecyclerViewHot.addItemDecoration(gridDecoration);
            // After the removals, exactly one of the two new decorations stays attached: the grid
            // one for the grid layout type, the flat one otherwise.
            if (layoutType == LayoutTypeStore.LAYOUT_GRID) {
                mRecyclerViewHot.removeItemDecoration(gridDecoration);
                mRecyclerViewHot.removeItemDecoration(flatDecoration);
                mRecyclerViewHot.addItemDecoration(gridDecoration);
            } else {
                mRecyclerViewHot.removeItemDecoration(flatDecoration);
                mRecyclerViewHot.removeItemDecoration(gridDecoration);
                mRecyclerViewHot.addItemDecoration(flatDecoration);
            }
            // The adapter is built only once, and later calls just hand it the new list. The click
            // listener and the touch listener are attached only on that first build, so repeated
            // searches do not add duplicate listeners.
            if (adapter != null) {
                adapter.setGoodsList(goodsList);
            } else {
                adapter = new RecAdapterSearchHead(context, goodsList);
                adapter.setOnItemClickListener(new RecAdapterSearchHead.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        //跳转商品详情
                        IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                        // The item is read from the adapter at click time, so the detail data
                        // comes from the list the adapter holds at that moment, not from the list
                        // present at setup.
                        intentGoodsDetailBean.setId(adapter.getItem(position).getId());
                        intentGoodsDetailBean.setImage(adapter.getItem(position).getImage());
                        intentGoodsDetailBean.setFromType(20009);
                        intentGoodsDetailBean.setGoodsName(adapter.getItem(position).getTitle());
                        intentGoodsDetailBean.setPrice(adapter.getItem(position).getPrice());
                        intentGoodsDetailBean.setCoupon_value(adapter.getItem(position).getCoupon_value());
                        intentGoodsDetailBean.setSell_num(adapter.getItem(position).getSell_num());
                        GoodsDetailLauncher.launch(activity, intentGoodsDetailBean);
                    }
                });
                mRecyclerViewHot.setAdapter(adapter);
                setTouchListener();
            }
        }
    }


    public void updateData(List<GoodsNormalBean> goodsAllList, List<GoodsNormalBean> goodsRemindList) {
        // The layout type is read from LayoutTypeStore again on every call, so a changed setting
        // takes effect on the next update. goodsAllList must be non-null, and goodsRemindList must
        // also be non-null when fewer than ten goods arrive.
        layoutType = LayoutTypeStore.getLayoutType(context);
        this.goodsList = goodsAllList;
        // With 10 or more goods, the scroll area is hidden and neither the grid nor the remind row
        // is updated. With 9 goods, the area is shown, the grid is set up again, and the remind
        // row follows goodsRemindList.
        if (goodsAllList.size() >= 10) {
            scroll_header_search.setVisibility(View.GONE);
        } else {
            scroll_header_search.setVisibility(View.VISIBLE);
            setupRecycler();
            if (goodsRemindList.size() > 0) {
                linear_heard_sear_remind.setVisibility(View.VISIBLE);
            } else {
                linear_heard_sear_remind.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    public void setTouchListener() {
        mRecyclerViewHot.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
                // On each intercept check, the RecyclerView asks the shared ViewPager, when one is
                // set, not to intercept the current gesture. Returning false leaves the event to
                // the RecyclerView's own handling.
                if (IndexTodayNewsFragment.viewPager != null) {
                    IndexTodayNewsFragment.viewPager.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                if (IndexTodayNewsFragment.viewPager != null) {
                }
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                if (IndexTodayNewsFragment.viewPager != null) {
                }
            }
        });
    }
}
