/*
 * Redeclares all fourteen methods of LinearGoodsListView with the same signatures and adds
 * nothing. This gives the rush-buy page its own type while it still works wherever a
 * LinearGoodsListView is expected.
 */
package com.jalretro.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jalretro.shoppingguide.ui.widget.BetterRecyclerView;
import com.jalretro.shoppingguide.ui.widget.tablayout.TabIndicator;

/**
 * Any change to a return type here must stay compatible with the matching method in
 * LinearGoodsListView, or the interface no longer compiles.
 */
public interface RushBuyListView extends LinearGoodsListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    TabIndicator getIndicator();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    RelativeLayout getErrorRelativeLayout();

    LinearLayout getEmptyLinearLayout();

    TextView getErrorHintView();

    TextView getEmptyHintView();

    LinearLayout getPlaceholderLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();
}
