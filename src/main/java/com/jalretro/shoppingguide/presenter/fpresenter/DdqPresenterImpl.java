/*
 * Fetches the list of rounds and builds one tab and one pager page per round, using the rush-buy
 * list fragment for rounds of type "rush" and the DDQ list fragment for any other type. The rounds
 * are also copied into IndexDdqFragment's static tabItems, which the pager adapter reads for page
 * titles and the tab layout receives together with the pager. A failed request or an empty round
 * list shows a reload layout whose button calls loadData again.
 */
package com.jalretro.shoppingguide.presenter.fpresenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.jalretro.shoppingguide.net.ApiClient;
import com.jalretro.shoppingguide.net.ParamsUtil;
import com.jalretro.shoppingguide.presenter.fpresenter.contract.DdqPresenter;
import com.jalretro.shoppingguide.ui.fragment.IndexDdqListFragment;
import com.jalretro.shoppingguide.ui.fragment.RushBuyGoodsListFragment;
import com.jalretro.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.jalretro.shoppingguide.ui.fragment.view.PagerFragmentView;
import com.jalretro.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.jalretro.shoppingguide.util.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页-限时抢：场次作为Tab，每个场次一页商品列表（"ddq" 咚咚抢列表，"rush" 抢购列表）
 */
public class DdqPresenterImpl implements DdqPresenter {

    /**
     * Host view; a null pager in the callbacks is taken as the view being gone.
     */
    private PagerFragmentView view;

    public DdqPresenterImpl(PagerFragmentView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        // No request-specific parameters; buildParams adds only the common ones.
        Map<String, String> map = new HashMap<>();
        ApiClient.create("http://mapi.shop.example/")
                .getDdqRounds(ParamsUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view.getViewPager() == null) {
                        return;
                    }
                    // An empty round list counts as a failure, since it would leave no tabs to
                    // show.
                    if (response == null || response.getStatus() != 0 || response.getData() == null
                            || response.getData().isEmpty()) {
                        showError();
                        return;
                    }
                    showRounds(response.getData());
                }, throwable -> {
                    Logger.log("ddq/rounds failed: " + throwable);
                    if (view.getViewPager() != null) {
                        showError();
                    }
                });
    }

    private void showRounds(List<TabIndicator> rounds) {
        // tabItems is static, so it is cleared first to keep repeated loads, such as a reload,
        // from doubling the tabs. Page i and tab i stay aligned because the same loop fills both
        // lists.
        IndexDdqFragment.tabItems.clear();
        final List<Fragment> pages = new ArrayList<>();
        for (TabIndicator indicator : rounds) {
            IndexDdqFragment.tabItems.add(indicator);
            if ("rush".equals(indicator.getType())) {
                pages.add(RushBuyGoodsListFragment.newInstance(indicator));
            } else {
                pages.add(IndexDdqListFragment.newInstance(indicator));
            }
        }
        // The pages are added to the hosting fragment's child manager; getItem returns the
        // instances built above instead of creating new ones.
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getFragment().getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles are read from the static list at call time, so later changes to tabItems
                // change the titles.
                return IndexDdqFragment.tabItems.get(position).getName();
            }
        });
        IndexDdqFragment.getTabLayout().setViewPager(view.getViewPager(), IndexDdqFragment.tabItems);
        // The loading layout is hidden only after the tabs are bound; the error layout is still
        // hidden from loadData.
        view.getLoadingLayout().setVisibility(View.GONE);
    }

    /**
     * 加载失败：显示重新加载，点击后隐藏并重新获取
     */
    private void showError() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // Each error sets the listener again, replacing the previous one.
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getErrorReloadLayout().setVisibility(View.GONE);
                loadData();
            }
        });
    }
}
