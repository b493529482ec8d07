/*
 * Drives one round's goods list: loadData fetches page 1 and replaces the adapter contents, and
 * the scroll listener installed by prepare fetches page + 1 once the last row is visible and fewer
 * goods are shown than the server's total. Each request runs on the io scheduler and delivers on
 * the main thread, where loading is cleared and the result goes to onLoaded or onFailure. The
 * fields page, total and loading are shared between the scroll listener and these callbacks.
 * Subclasses swap the adapter and the request through createAdapter and goods.
 */
package com.jalretro.shoppingguide.presenter.fpresenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.adapter.RecDdqGoodsListAdapter;
import com.jalretro.shoppingguide.adapter.RecRoundGoodsListAdapter;
import com.jalretro.shoppingguide.model.response.ResponseGoodsList;
import com.jalretro.shoppingguide.net.ApiClient;
import com.jalretro.shoppingguide.net.ParamsUtil;
import com.jalretro.shoppingguide.presenter.fpresenter.contract.GoodsListPresenter;
import com.jalretro.shoppingguide.ui.fragment.view.LinearGoodsListView;
import com.jalretro.shoppingguide.ui.widget.toast.ToastUtil;
import com.jalretro.shoppingguide.util.log.Logger;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 咚咚抢场次商品列表：首次加载、下拉刷新、滑到底部加载下一页；抢购场次（RushBuyListPresenter）换用自己的接口与适配器
 */
public class DdqListPresenter implements GoodsListPresenter {

    /**
     * Rows asked for per request, sent as the size parameter.
     */
    private static final int PAGE_SIZE = 20;

    protected LinearGoodsListView view;
    /**
     * Created by prepare and null until then; loadData checks this to decide whether prepare still
     * has to run.
     */
    private RecRoundGoodsListAdapter<?> adapter;
    /**
     * Last visible row position, rewritten on every scroll event; nothing in this class reads it
     * back.
     */
    private int currentPosition;
    /**
     * Last page loaded successfully. Only onLoaded advances it, so after a failed next-page
     * request the next scroll asks for the same page again.
     */
    private int page = 1;
    /**
     * Goods total reported by the server. It stays 0 until page 1 succeeds, which keeps the
     * next-page check false.
     */
    private int total;
    /**
     * Set when a request starts and cleared in both callbacks, so scroll events during one request
     * do not start duplicates.
     */
    private boolean loading;

    public DdqListPresenter(LinearGoodsListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    @Override
    public void prepare() {
        adapter = createAdapter();
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int last = view.getLayoutManager().findLastVisibleItemPosition();
                setCurrentPosition(last);
                // Paging needs a downward scroll, no request in flight, the last item visible and
                // more goods on the server. Example: total 45, 40 goods shown after two pages,
                // last row visible, so page 3 is requested.
                if (dy > 0 && !loading && last >= adapter.getItemCount() - 1
                        && adapter.getGoodsCount() < total) {
                    request(page + 1, 0);
                }
            }
        });
    }

    /**
     * Subclass hook; the default builds the DDQ adapter bound to the host activity.
     */
    protected RecRoundGoodsListAdapter<?> createAdapter() {
        return new RecDdqGoodsListAdapter(view.getHostActivity());
    }

    /**
     * Subclass hook for the goods request; params already carry the common fields added by
     * ParamsUtil.
     */
    protected Observable<ResponseGoodsList> goods(Map<String, String> params) {
        return ApiClient.create("http://mapi.shop.example/").getDdqGoods(params);
    }

    @Override
    public void loadData(int type) {
        if (adapter == null) {
            prepare();
        }
        // Type 70001 leaves the loading and error layouts untouched, and finishLoading later stops
        // the swipe-refresh spinner for that type; any other type hides the error layout and shows
        // the loading layout.
        if (type != 70001) {
            view.getErrorReloadLayout().setVisibility(View.GONE);
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Every loadData restarts at page 1, so the adapter data is replaced rather than appended.
        request(1, type);
    }

    private void request(final int pageToLoad, final int type) {
        loading = true;
        Map<String, String> map = new HashMap<>();
        // The round id comes from the view's indicator, so it must be set before the first
        // request.
        map.put("round", view.getIndicator().getId());
        map.put("page", String.valueOf(pageToLoad));
        map.put("size", String.valueOf(PAGE_SIZE));
        goods(ParamsUtil.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    loading = false;
                    // A null RecyclerView is taken as the view being gone; the result is dropped
                    // without touching any layout.
                    if (view.getRecyclerView() == null) {
                        return;
                    }
                    // A null body, a nonzero status or missing data are handled exactly like a
                    // network error.
                    if (response == null || response.getStatus() != 0 || response.getData() == null) {
                        onFailure(pageToLoad, type);
                        return;
                    }
                    onLoaded(response.getData(), pageToLoad, type);
                }, throwable -> {
                    loading = false;
                    Logger.log("round goods failed: " + throwable);
                    if (view.getRecyclerView() != null) {
                        onFailure(pageToLoad, type);
                    }
                });
    }

    private void onLoaded(ResponseGoodsList.GoodsPage data, int pageToLoad, int type) {
        finishLoading(type);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        page = pageToLoad;
        total = data.getTotal();
        // Page 1 replaces the list and decides the empty state; a view without an empty layout
        // gets a toast instead.
        if (pageToLoad == 1) {
            adapter.setData(data);
            if (data.getGoods().isEmpty()) {
                if (view.getEmptyLinearLayout() != null) {
                    view.getEmptyLinearLayout().setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.show(view.getHostActivity().getString(R.string.ddq_goods_empty));
                }
            } else if (view.getEmptyLinearLayout() != null) {
                view.getEmptyLinearLayout().setVisibility(View.GONE);
            }
        } else {
            // Later pages append to what is already shown.
            adapter.addGoods(data.getGoods());
        }
    }

    /**
     * 列表为空时显示错误与重新加载，已有数据时只提示
     */
    private void onFailure(int pageToLoad, int type) {
        finishLoading(type);
        // The full error layout with reload appears only when page 1 fails with nothing shown; a
        // failed refresh over existing goods or a failed next page only shows a toast.
        if (pageToLoad == 1 && adapter.getGoodsCount() == 0) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            if (view.getErrorHintView() != null) {
                view.getErrorHintView().setText(R.string.ddq_load_failed);
            }
            view.getReloadButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.getErrorReloadLayout().setVisibility(View.GONE);
                    // 70004 is not 70001, so the retry shows the loading layout again.
                    loadData(70004);
                }
            });
        } else {
            ToastUtil.show(view.getHostActivity().getString(R.string.ddq_load_failed));
        }
    }

    private void finishLoading(int type) {
        // The loading layout is always hidden; the swipe spinner is reset only for 70001, the type
        // that never showed the loading layout.
        view.getLoadingLayout().setVisibility(View.GONE);
        if (type == 70001) {
            view.getSwipeLayout().setRefreshing(false);
        }
    }
}
