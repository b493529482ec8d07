package com.jalretro.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalretro.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalretro.shoppingguide.ui.widget.DragFloatView;
import com.jalretro.shoppingguide.ui.widget.HackyViewPager;
import com.jalretro.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * Views of a tabbed page: tab strip, pager, grid, floating ad and error layout, plus the fragment
 * and activity they belong to.
 */
public interface TabPageView {

    LinearLayout getTabContainer();

    TextView getTitleView();

    ImageView getIconView();

    Activity getHostActivity();

    BaseFragment getFragment();

    GridView getGridView();

    DragFloatView getDragView();

    HackyViewPager getViewPager();

    View getContentView();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    ImageView getFloatAdImage();
}
