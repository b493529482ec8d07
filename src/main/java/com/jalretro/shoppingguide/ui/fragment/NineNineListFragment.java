/*
 * Shows one 9.9 tab's goods list as a ViewPager child page. It fetches the first 20 items once,
 * when the page is visible and its view is ready. lazyLoad and loadGoods share the loaded flag: a
 * failure clears it so the next visible callback retries, while refresh always reloads. A static
 * visibleFragment lets onParentTabResumed reach whichever list is showing. Visible/invisible
 * callbacks also log paired START/END lines with the tab name.
 */
package com.jalretro.shoppingguide.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.adapter.holder.GoodsListLinearVH;
import com.jalretro.shoppingguide.model.GoodsNormalBean;
import com.jalretro.shoppingguide.model.response.ResponseGoodsList;
import com.jalretro.shoppingguide.net.ApiClient;
import com.jalretro.shoppingguide.net.ParamsUtil;
import com.jalretro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.jalretro.shoppingguide.util.SpaceItemDecoration;
import com.jalretro.shoppingguide.util.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 9块9 某一个Tab的商品列表
 */
public class NineNineListFragment extends BaseChildFragment {

    /** 当前显示中的列表 */
    private static NineNineListFragment visibleFragment;

    private String tabName = "";
    private RecyclerView recyclerView;
    private TextView emptyText;
    private GoodsAdapter adapter;
    /**
     * Starts empty, so the adapter shows zero rows before the first load.
     */
    private List<GoodsNormalBean> goods = new ArrayList<>();
    /** 已请求（失败后复位，下次显示时重试） */
    private boolean loaded;

    /**
     * The tab name goes into the arguments, so it survives fragment recreation. initView reads it
     * back with "" as the default.
     */
    public static NineNineListFragment newInstance(String tabName) {
        Bundle args = new Bundle();
        args.putString("tabName", tabName);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 父Tab回到前台：当前显示的列表未加载则加载
     */
    public static void onParentTabResumed() {
        // Reads the static once into a local. lazyLoad still skips pages whose view is gone or
        // that are already loaded.
        NineNineListFragment fragment = visibleFragment;
        if (fragment != null) {
            fragment.lazyLoad();
        }
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        tabName = getArguments().getString("tabName", "");
        recyclerView = (RecyclerView) rootView.findViewById(R.id.nine_list_recycler);
        emptyText = (TextView) rootView.findViewById(R.id.nine_list_empty);
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.TYPE_LINEAR, 8));
        adapter = new GoodsAdapter();
        recyclerView.setAdapter(adapter);
        // If the page was already visible when its view was created, the base onViewCreated ran
        // lazyLoad before this method, found no adapter and did nothing. This call makes up for
        // that.
        prepared = true;
        if (visibleToUser) {
            lazyLoad();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        visibleFragment = this;
        // shown is set only after this callback returns, so here it holds the previous state. A
        // repeated visible callback therefore logs START only once.
        if (!shown) {
            Logger.log("STAT_LOG_TAG-START->" + tabName);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibleFragment == this) {
            visibleFragment = null;
        }
        // END is logged only when a START was logged for this visible period.
        if (shown) {
            Logger.log("STAT_LOG_TAG-END->" + tabName);
        }
    }

    @Override
    protected void lazyLoad() {
        // Needs a live view (adapter) and no load already made or in progress.
        if (adapter != null && !loaded) {
            loadGoods();
        }
    }

    @Override
    public void refresh() {
        // Ignores loaded and always fetches again while the view exists.
        if (adapter != null) {
            loadGoods();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (visibleFragment == this) {
            visibleFragment = null;
        }
        // Clearing the adapter makes showGoods drop responses that arrive after the view is gone.
        // Clearing loaded makes a recreated view fetch again.
        adapter = null;
        loaded = false;
    }

    private void loadGoods() {
        // Set before the request, so a second visible callback while it is in flight sends no
        // duplicate request.
        loaded = true;
        Map<String, String> map = new HashMap<>();
        map.put("tab", ParamsUtil.encode(tabName));
        map.put("page", "1");
        map.put("size", "20");
        ApiClient.create("http://mapi.shop.example/")
                .getNineGoods(ParamsUtil.buildParams(map, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsList>() {
                    @Override
                    public void call(ResponseGoodsList response) {
                        // Success needs a response, status 0 and data. An empty goods list then
                        // shows the nine_list_empty text.
                        if (response != null && response.getStatus() == 0 && response.getData() != null) {
                            showGoods(response.getData().getGoods(), R.string.nine_list_empty);
                        } else {
                            // Clearing the flag lets the next lazyLoad retry. The list is emptied
                            // and the failure text shown.
                            loaded = false;
                            showGoods(new ArrayList<GoodsNormalBean>(), R.string.nine_list_failed);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        loaded = false;
                        showGoods(new ArrayList<GoodsNormalBean>(), R.string.nine_list_failed);
                    }
                });
    }

    /**
     * 列表为空时显示 emptyMessage
     */
    private void showGoods(List<GoodsNormalBean> list, int emptyMessage) {
        // Skips responses that arrive after onDestroyView.
        if (adapter == null) {
            return;
        }
        goods = list;
        adapter.notifyDataSetChanged();
        // The message is set every time, but it is visible only when the list is empty.
        emptyText.setText(emptyMessage);
        emptyText.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the outer goods field directly, so swapping the list and calling notifyDataSetChanged
     * is enough to redraw.
     */
    class GoodsAdapter extends RecyclerView.Adapter<GoodsListLinearVH> {

        @Override
        public GoodsListLinearVH onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_goods_linear, parent, false);
            return new GoodsListLinearVH(view, context);
        }

        @Override
        public void onBindViewHolder(GoodsListLinearVH holder, int position) {
            holder.bindData(goods.get(position));
        }

        @Override
        public int getItemCount() {
            return goods.size();
        }
    }
}
