/*
 * A page that hosts a HackyViewPager implements this to give a presenter the pager, the owning
 * fragment, and its loading, empty and error-reload views.
 */
package com.jalretro.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalretro.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalretro.shoppingguide.ui.widget.HackyViewPager;

public interface PagerFragmentView {

    Activity getHostActivity();

    HackyViewPager getViewPager();

    BaseFragment getFragment();

    LinearLayout getErrorReloadLayout();

    Button getReloadButton();

    RelativeLayout getEmptyBaseLayout();

    LinearLayout getLoadingLayout();
}
