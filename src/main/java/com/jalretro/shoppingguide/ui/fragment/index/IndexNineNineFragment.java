/*
 * Builds a two-page tab screen. initView inflates a custom tab strip and creates one
 * NineNineListFragment for each of the first two entries of the nine_nine_tab_name array. It
 * passes the titles and fragments to a BaseChildFragmentAdapter on the pager, then hands the
 * pager, with one TabIndicator per title, to the tab layout. createView inflates the root layout
 * and stores the float button views in static fields, which other classes read through the static
 * getters. The visibility callbacks keep the static tabStarted flag and log start and end markers,
 * and onVisible also notifies NineNineListFragment.
 */
package com.jalretro.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.jalretro.shoppingguide.ui.fragment.NineNineListFragment;
import com.jalretro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.jalretro.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalretro.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.jalretro.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.jalretro.shoppingguide.util.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页-9块9
 */
public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in initView from the inflated indicator layout, not by ButterKnife.
     */
    private CustomTabLayout tabLayout;

    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private String[] tabNames;

    private BaseChildFragmentAdapter pagerAdapter;

    private List<TabIndicator> tabItems = new ArrayList<>();
    private List<BaseChildFragment> childFragments = new ArrayList<>();

    private static RelativeLayout floatButton;
    private static TextView currentNumText, totalNumText;
    private static LinearLayout toTopLayout, floatNumLayout;

    /**
     * These static getters return null until createView has run; after that they return the views
     * of the instance created last.
     */
    public static RelativeLayout getFloatButton() {
        return floatButton;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    /**
     * Set to true by onVisible and reset to false by onInvisible only while statStarted is true.
     */
    public static boolean tabStarted = false;

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The END log and the reset only happen for an active tab, so they pair with the START
        // logged in onVisible.
        if (statStarted) {
            Logger.log("STAT_LOG_TAG-END->tab_nine");
            tabStarted = false;
        }
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initView() {
        // 开始初始化控件
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine, tab, false));
        // Looked up from tab after the indicator layout has been added to it.
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        // 获取ViewPager的Name
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        // 实例化ViewPager的Fragment
        childFragments.add(NineNineListFragment.newInstance(tabNames[0]));
        // The string array must have at least two entries, or indexing tabNames[1] throws
        // ArrayIndexOutOfBoundsException.
        childFragments.add(NineNineListFragment.newInstance(tabNames[1]));
        // 新建ViewPager的Adapter
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), activity);
        // 设置Adapter数据
        List<String> listTitles = Arrays.asList(tabNames);
        pagerAdapter.setData(listTitles, childFragments);
        viewpager.setAdapter(pagerAdapter);

        // One TabIndicator per title, in array order, so tab positions line up with the adapter's
        // titles.
        for (String listTitle : listTitles) {
            TabIndicator item = new TabIndicator();
            item.setTitle(listTitle);
            tabItems.add(item);
        }

        tabLayout.setViewPager(viewpager, tabItems);
        // A limit of two keeps pages up to two positions away from the current one alive, so with
        // two pages neither is destroyed on swiping.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The float views are looked up by id here because they are not bound fields.
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatButton = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        tabStarted = true;
        Logger.log("STAT_LOG_TAG-START->tab_nine");
        // Runs each time this tab is shown, after tabStarted is set and the START marker is
        // logged.
        NineNineListFragment.onParentTabResumed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; tabLayout and the static float views keep their references.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.log("STAT_LOG_TAG-onStart->tab_nine");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("STAT_LOG_TAG-onResume->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log("STAT_LOG_TAG-onPause->tab_nine");
    }
}
