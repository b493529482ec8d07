/*
 * Drives one category's goods grid. prepare wires the adapter, scroll listener and reload button
 * to the view. loadData then fetches goods/list pages of PAGE_SIZE, and showPage either replaces
 * the grid for page 1 or appends later pages. Each request carries a sequence number, and a
 * response that is no longer the latest is dropped, so an older page cannot overwrite a reorder or
 * refresh. Today banners come from a static cache held in IndexTodayNewsPresenter.
 */
package com.jalretro.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.jalretro.shoppingguide.adapter.RecTodayCategoryGoodsAdapter;
import com.jalretro.shoppingguide.model.response.ResponseGoodsList;
import com.jalretro.shoppingguide.net.ApiClient;
import com.jalretro.shoppingguide.net.ParamsUtil;
import com.jalretro.shoppingguide.presenter.fpresenter.contract.CategoryListPresenter;
import com.jalretro.shoppingguide.ui.fragment.view.OrderedGridView;
import com.jalretro.shoppingguide.ui.widget.GoodsListOrderByView;
import com.jalretro.shoppingguide.util.log.Logger;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 今日-分类商品网格：按分类 id 与排序分页加载，下拉刷新，滚动时更新悬浮按钮（当前/总数、回到顶部）
 */
public class CategoryPresenter implements CategoryListPresenter {
    private static final String HOST = "http://mapi.shop.example/";
    private static final int PAGE_SIZE = 20;
    /** 滚动到底加载下一页 */
    private static final int TYPE_NEXT_PAGE = 70003;

    private OrderedGridView view;
    private Activity activity;
    private RecTodayCategoryGoodsAdapter adapter;
    /**
     * order is sent unchanged with each request. page is the last page shown, and total is the
     * server's count, 0 until the first page arrives.
     */
    private int order = 0;
    private int page = 1;
    private int total = 0;
    /**
     * Position of the last visible item in the grid, header rows included.
     */
    private int currentPosition;
    private boolean loading;
    /** 每次请求加一，排序或刷新之后旧的应答不再生效 */
    private int requestSeq;

    /**
     * prepare must run before loadData or before either order listener fires, because it creates
     * the adapter and reads the host activity.
     */
    public CategoryPresenter(OrderedGridView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    @Override
    public void prepare() {
        activity = view.getHostActivity();
        // The second argument is true when the view's title, which is also sent as cid, is empty.
        adapter = new RecTodayCategoryGoodsAdapter(activity, TextUtils.isEmpty(view.getTitle()));
        adapter.setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(int order) {
                changeOrder(order);
            }
        });
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 滚动时显示当前/总数，停下后显示回到顶部
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                if (view.getFloatNumLayout() != null && view.getToTopLayout() != null) {
                    view.getFloatNumLayout().setVisibility(idle ? View.GONE : View.VISIBLE);
                    view.getToTopLayout().setVisibility(idle ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int first = view.getLayoutManager().findFirstVisibleItemPosition();
                setCurrentPosition(view.getLayoutManager().findLastVisibleItemPosition());
                // 列表里的排序栏滚出屏幕后显示顶部的排序栏
                view.getOrderByView().setVisibility(first > adapter.getHeaderCount() - 1 ? View.VISIBLE : View.GONE);
                updateFloatButton(first);
                // Example: with 43 items, the last visible position reaching 39 while scrolling
                // down asks for the next page. loadData drops the call when a page is in flight or
                // all goods are loaded.
                if (dy > 0 && currentPosition >= adapter.getItemCount() - 4) {
                    loadData(TYPE_NEXT_PAGE);
                }
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 70002 shows the loading layout and reloads from page 1.
                loadData(70002);
            }
        });
    }

    @Override
    public void initOrderView() {
        // The sticky order bar starts hidden, and the scroll listener shows it once the header
        // rows scroll off.
        view.getOrderByView().setVisibility(View.GONE);
        view.getOrderByView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(int order) {
                changeOrder(order);
            }
        });
    }

    private void changeOrder(int newOrder) {
        order = newOrder;
        // 两个排序条显示同一个顺序
        view.getOrderByView().setOrder(newOrder);
        adapter.setOrder(newOrder);
        view.getRecyclerView().scrollToPosition(0);
        // Type 70004 restarts from page 1 with the loading layout shown, and the new sequence
        // number drops any page of the old order still in flight.
        loadData(70004);
    }

    @Override
    public void loadData(final int type) {
        // total is 0 before the first page, so next-page calls are dropped until a page has
        // loaded. Example: total 45 with 40 goods on two pages asks for page 3; after that, 45 >=
        // 45 stops paging.
        if (type == TYPE_NEXT_PAGE && (loading || adapter.getGoodsCount() >= total)) {
            return;
        }
        final int requestPage = type == TYPE_NEXT_PAGE ? page + 1 : 1;
        if (type == 70002 || type == 70004) {
            view.getErrorReloadLayout().setVisibility(View.GONE);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Banners are requested only when the adapter reports exactly three header rows and never
        // for a next page. Type 70001 bypasses the cached banners.
        if (type != TYPE_NEXT_PAGE && adapter.getHeaderCount() == 3) {
            loadBanners(type == 70001);
        }
        // A later loadData makes this request stale. A stale response leaves loading set, and the
        // newer request clears it when it returns.
        final int seq = ++requestSeq;
        loading = true;
        Map<String, String> map = new HashMap<String, String>();
        map.put("cid", view.getTitle());
        map.put("order", String.valueOf(order));
        map.put("page", String.valueOf(requestPage));
        map.put("size", String.valueOf(PAGE_SIZE));
        ApiClient.create(HOST)
                .getGoodsList(ParamsUtil.buildParams(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A null RecyclerView is treated as the view being gone, so the response is
                    // dropped.
                    if (seq != requestSeq || view.getRecyclerView() == null) {
                        return;
                    }
                    loading = false;
                    view.getSwipeLayout().setRefreshing(false);
                    // A non-zero status or missing data is handled the same way as a network
                    // error.
                    if (response == null || response.getStatus() != 0 || response.getData() == null) {
                        showError(type);
                        return;
                    }
                    showPage(response.getData(), requestPage);
                }, throwable -> {
                    Logger.log("goods/list failed: " + throwable);
                    if (seq != requestSeq || view.getRecyclerView() == null) {
                        return;
                    }
                    loading = false;
                    view.getSwipeLayout().setRefreshing(false);
                    showError(type);
                });
    }

    private void showPage(ResponseGoodsList.GoodsPage data, int requestPage) {
        // page records the page actually shown, so the next scroll asks for the one after it.
        // total is refreshed from every page.
        page = requestPage;
        total = data.getTotal();
        if (requestPage == 1) {
            // Page 1 replaces the category banner and the goods, which is how a reorder or reload
            // clears the old list.
            adapter.setCategoryBanner(data.getBanner());
            adapter.setGoods(data.getGoods());
        } else {
            adapter.addGoods(data.getGoods());
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setVisibility(View.VISIBLE);
    }

    private void showError(int type) {
        // 下一页失败时保留已有数据，再次滚到底会重试
        if (type == TYPE_NEXT_PAGE) {
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }

    /**
     * 全部商品页的今日 banner：优先用预加载的，刷新时重新请求
     */
    private void loadBanners(boolean reload) {
        // Any successful request below replaces this static cache, and a later call without reload
        // reuses it with no network trip.
        if (!reload && IndexTodayNewsPresenter.todayBanners != null) {
            adapter.setBanners(IndexTodayNewsPresenter.todayBanners);
            return;
        }
        ApiClient.create(HOST)
                .getTodayBanners(ParamsUtil.buildParams(new HashMap<String, String>(), activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.getStatus() == 0 && response.getData() != null) {
                        IndexTodayNewsPresenter.todayBanners = response.getData();
                        adapter.setBanners(response.getData());
                    }
                }, throwable -> Logger.log("today/banners failed: " + throwable));
    }

    /**
     * 悬浮按钮：滚过前几行后显示，当前数为最后可见的商品序号，总数为服务端总数
     */
    private void updateFloatButton(int first) {
        if (view.getFloatButton() == null) {
            return;
        }
        // Example: with 3 header rows and the last visible position at 12, the count is 12 - 3 + 1
        // = 10, clamped between 0 and the loaded goods count.
        int current = Math.max(0, Math.min(currentPosition - adapter.getHeaderCount() + 1, adapter.getGoodsCount()));
        view.getCurrentNumText().setText(String.valueOf(current));
        view.getTotalNumText().setText(String.valueOf(total));
        // With 3 header rows, the button appears once the first visible position is 7 or more.
        view.getFloatButton().setVisibility(first >= adapter.getHeaderCount() + 4 ? View.VISIBLE : View.GONE);
        // 悬浮按钮各页共用，由正在滚动的这一页接管回到顶部
        view.getToTopLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getRecyclerView().scrollToPosition(0);
                view.getFloatButton().setVisibility(View.GONE);
                view.getOrderByView().setVisibility(View.GONE);
            }
        });
    }
}
