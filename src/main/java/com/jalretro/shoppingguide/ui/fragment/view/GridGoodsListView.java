/*
 * A grid goods page implements this so a presenter can reach its activity, list, pull-to-refresh
 * layout, grid layout manager and reload button, plus its empty, error and placeholder views.
 * getTitle supplies the page's title string.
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

public interface GridGoodsListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getTitle();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    LinearLayout getEmptyLinearLayout();

    TextView getErrorHintView();

    TextView getEmptyHintView();

    LinearLayout getPlaceholderLayout();

    LinearLayout getErrorReloadLayout();

    Button getReloadButton();
}
