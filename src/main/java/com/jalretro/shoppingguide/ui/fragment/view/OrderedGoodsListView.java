/*
 * Grid pages that show a sort bar implement this. Alongside the usual list, pull-to-refresh,
 * layout manager, and empty, error, placeholder, loading and reload views, it exposes
 * getOrderByView so a presenter can read or drive the sort choice.
 */
package com.jalretro.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jalretro.shoppingguide.ui.widget.BetterRecyclerView;
import com.jalretro.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 商品列表相关接口
 */
public interface OrderedGoodsListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getTitle();

    /**
     * The sort bar is what separates this from GridGoodsListView, which has neither it nor a
     * loading layout.
     */
    GoodsListOrderByView getOrderByView();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    LinearLayout getEmptyLinearLayout();

    TextView getErrorHintView();

    TextView getEmptyHintView();

    LinearLayout getPlaceholderLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();
}
