/*
 * A list page with a plain RecyclerView and a grid layout manager implements this. refresh is a
 * callback a presenter can invoke, and getContentView and getContainerLayout expose the page's
 * root views.
 */
package com.jalretro.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface RecyclerListView {

    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getEmptyBaseLayout();

    LinearLayout getContainerLayout();

    TextView getErrorHintView();

    TextView getEmptyHintView();

    LinearLayout getPlaceholderLayout();

    View getContentView();

    LinearLayout getLoadingLayout();

    /**
     * The page implements refresh, so a presenter can ask the page to reload.
     */
    void refresh();

    GridLayoutManager getLayoutManager();
}
