/*
 * Builds the "today" section: loadClassifyData fetches categories and turns them into tabs and
 * pager pages, with an "all" page always at index 0 so category i sits on page i + 1. The category
 * list and the preloaded page-0 banners live in static fields, so they can be filled before the
 * view exists and read by other classes later. loadFloatAd and bindViews run a draggable ad that
 * opens its link when tapped, initDeployGrid lists the names in the same page order, and
 * goToSearch opens search. activity must be set by init, loadClassifyData or loadPageData before
 * loadFloatAd, initDeployGrid or goToSearch, which use it unchecked.
 */
package com.jalretro.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.model.db.Today_Classify;
import com.jalretro.shoppingguide.model.response.ResponseFloatAd;
import com.jalretro.shoppingguide.model.response.ResponseTodayBanners;
import com.jalretro.shoppingguide.model.response.ResponseTodayClassify;
import com.jalretro.shoppingguide.net.ApiClient;
import com.jalretro.shoppingguide.net.ParamsUtil;
import com.jalretro.shoppingguide.ui.activity.SearchActivity;
import com.jalretro.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.jalretro.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.jalretro.shoppingguide.ui.fragment.view.TabPageView;
import com.jalretro.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.jalretro.shoppingguide.util.browser.BrowserLauncher;
import com.jalretro.shoppingguide.util.log.Logger;
import com.jalretro.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页-今日：服务端分类作为Tab（第0页为“全部”），热搜词、悬浮广告、分类弹出网格、搜索入口
 */
public class IndexTodayNewsPresenter {

    /**
     * Base address for every request in this class.
     */
    private static final String HOST = "http://mapi.shop.example/";

    /**
     * 服务端分类（不含“全部”），第 i 个分类在第 i + 1 页
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<Today_Classify>();

    /**
     * 第0页（全部）的 banner，预加载后由该页直接使用；为 null 时该页自己请求
     */
    public static ResponseTodayBanners.Banners todayBanners;

    private TabPageView view;
    private Activity activity;
    /**
     * Last ad received; it stays null until an ad with an image arrives, so earlier taps on the
     * drag view do nothing.
     */
    private ResponseFloatAd.FloatAd floatAd;

    public IndexTodayNewsPresenter(TabPageView view) {
        this.view = view;
    }

    /**
     * 取宿主Activity，错误布局先收起
     */
    public void init() {
        activity = view.getHostActivity();
        // 新的今日页不沿用上一个页面留下的 banner
        todayBanners = null;
        // The error layout can be null, so every use of it is checked.
        if (view.getErrorReloadLayout() != null) {
            view.getErrorReloadLayout().setVisibility(View.GONE);
        }
    }

    /**
     * 请求分类：成功后建Tab与分页，失败时显示错误布局（重新加载再次请求）
     */
    public void loadClassifyData() {
        // Resolves the activity here too, in case init has not run.
        if (activity == null) {
            activity = view.getHostActivity();
        }
        ApiClient.create(HOST)
                .getTodayClassify(ParamsUtil.buildParams(new HashMap<String, String>(), activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A null body, a nonzero status or missing data all show the error layout with
                    // retry.
                    if (response == null || response.getStatus() != 0 || response.getData() == null) {
                        showClassifyError();
                        return;
                    }
                    showClassify(response);
                }, throwable -> {
                    Logger.log("today/classify failed: " + throwable);
                    showClassifyError();
                });
    }

    private void showClassify(ResponseTodayClassify response) {
        // Stored before the view check so a preload still keeps the categories for later readers
        // such as initDeployGrid.
        todayClassifyList = response.getData();
        // 预加载时视图还没建好，只保存分类
        if (view.getViewPager() == null || view.getTabLayout() == null || !view.getFragment().isAdded()) {
            return;
        }
        // The rest of the method runs only once the pager, the tab layout and the added fragment
        // all exist.
        if (view.getErrorReloadLayout() != null) {
            view.getErrorReloadLayout().setVisibility(View.GONE);
        }
        // The hot search word replaces the title only when it is non-empty.
        if (view.getTitleView() != null && !TextUtils.isEmpty(response.getHot_search())) {
            view.getTitleView().setText(response.getHot_search());
        }
        List<TabIndicator> tabs = new ArrayList<TabIndicator>();
        final List<Fragment> pages = new ArrayList<Fragment>();
        String all = activity.getString(R.string.today_tab_all);
        // Page 0 is "all" with an empty id, passed to its fragment as an empty category id.
        tabs.add(newTab("", all));
        pages.add(IndexTodayCategoryFragment.newInstance(all, ""));
        // Example: categories A and B give tabs all, A, B on pages 0, 1 and 2, the same order
        // initDeployGrid uses.
        for (Today_Classify classify : todayClassifyList) {
            tabs.add(newTab(classify.getCid(), classify.getName()));
            pages.add(IndexTodayCategoryFragment.newInstance(classify.getName(), classify.getCid()));
        }
        // Pages go into the hosting fragment's child manager, and getItem returns the instances
        // built above.
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getFragment().getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // Tabs are bound only after the pager has its adapter.
        view.getTabLayout().setViewPager(view.getViewPager(), tabs);
        // Called last, once the pager and tabs are in place.
        IndexTodayNewsFragment.showPushedPage();
    }

    private TabIndicator newTab(String id, String name) {
        TabIndicator tab = new TabIndicator();
        tab.setId(id);
        tab.setName(name);
        return tab;
    }

    private void showClassifyError() {
        // Without an error layout a failure is silent.
        if (view.getErrorReloadLayout() == null) {
            return;
        }
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // The reload button is looked up inside the error layout by id.
        view.getErrorReloadLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getErrorReloadLayout().setVisibility(View.GONE);
                loadClassifyData();
            }
        });
    }

    /**
     * 预加载第0页（全部）的 banner
     */
    public void loadPageData() {
        if (activity == null) {
            activity = view.getHostActivity();
        }
        ApiClient.create(HOST)
                .getTodayBanners(ParamsUtil.buildParams(new HashMap<String, String>(), activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only a successful response is stored; a failed preload leaves todayBanners
                    // as it was, which is null right after init.
                    if (response != null && response.getStatus() == 0 && response.getData() != null) {
                        todayBanners = response.getData();
                    }
                }, throwable -> Logger.log("today/banners failed: " + throwable));
    }

    /**
     * 视图事件：悬浮广告点击打开链接；翻页时收起上一页的悬浮按钮
     */
    public void bindViews() {
        view.getDragView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap is ignored while there is no ad or its link is empty.
                if (floatAd != null && !TextUtils.isEmpty(floatAd.getUrl())) {
                    BrowserLauncher.open(activity, floatAd.getUrl(), 20001);
                }
            }
        });
        view.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // This hides the fragment's float button, not the drag view, on every page change;
                // the static getter may return null.
                RelativeLayout floatBtn = IndexTodayNewsFragment.getRelativeFloatBtn();
                if (floatBtn != null) {
                    floatBtn.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 悬浮广告：服务端下发图片时才显示
     */
    public void loadFloatAd() {
        // The drag view is hidden before the request, so it shows only when an ad with an image
        // arrives and stays hidden on any failure.
        view.getDragView().setVisibility(View.GONE);
        ApiClient.create(HOST)
                .getFloatAd(ParamsUtil.buildParams(new HashMap<String, String>(), activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A missing image or a drag view that is already gone drops the result without
                    // storing the ad.
                    if (response == null || response.getStatus() != 0 || response.getData() == null
                            || TextUtils.isEmpty(response.getData().getImage()) || view.getDragView() == null) {
                        return;
                    }
                    floatAd = response.getData();
                    ImageLoader.loadImage(activity, floatAd.getImage(), view.getFloatAdImage());
                    view.getDragView().setVisibility(View.VISIBLE);
                }, throwable -> Logger.log("today/float_ad failed: " + throwable));
    }

    /**
     * 分类弹出网格：位置 p 对应第 p 页（第0页为“全部”）
     */
    public void initDeployGrid() {
        // Built from the current todayClassifyList, so calling this before categories arrive
        // yields a one-item grid holding only "all".
        List<String> names = new ArrayList<String>();
        names.add(activity.getString(R.string.today_tab_all));
        for (Today_Classify classify : todayClassifyList) {
            names.add(classify.getName());
        }
        view.getGridView().setAdapter(new ArrayAdapter<String>(activity, R.layout.item_today_deploy_grid, names));
    }

    public void goToSearch() {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }
}
