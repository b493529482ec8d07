/*
 * Shows one tab of rush-buy goods as a vertical list and hands fetching and filling to
 * RushBuyListPresenter, which reaches the views through the RushBuyListView getters. createView
 * inflates the layout and restores the tab's TabIndicator from the arguments, and onCreateView
 * binds the views. initView then sets up the list, marks the page prepared and calls lazyLoad.
 * lazyLoad starts the first load only while the tab is visible, prepared and still without an
 * adapter; later visits only pass the scroll position on. Pull-to-refresh reloads with its own
 * code, and onVisible and onInvisible open and close a stats page named after the tab.
 */
package com.jalretro.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.presenter.fpresenter.RushBuyListPresenter;
import com.jalretro.shoppingguide.presenter.fpresenter.contract.GoodsListPresenter;
import com.jalretro.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalretro.shoppingguide.ui.fragment.view.RushBuyListView;
import com.jalretro.shoppingguide.ui.widget.BetterRecyclerView;
import com.jalretro.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.jalretro.shoppingguide.util.SpaceItemDecoration;
import com.jalretro.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.core.StatAgent;

/**
 * 限时抢
 */
public class RushBuyGoodsListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, RushBuyListView {
    /**
     * Static, so every instance shares one value: onPause sets it to 1 and onResume sets it to 0, and the
     * last call on any instance wins.
     */
    public static int pageVisible = 0;
    /**
     * These fields are filled by the view binder when onCreateView calls ButterKnife.bind, and are
     * null again after onDestroyView.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    /**
     * Replaced in createView by the indicator passed to newInstance.
     */
    private TabIndicator indicator = new TabIndicator();
    /**
     * Created in initPresenter. lazyLoad and onRefresh dereference it without a check.
     */
    private GoodsListPresenter presenter;
    /**
     * Set in initView. lazyLoad reads its last visible position when the tab is shown again.
     */
    private LinearLayoutManager layoutManager;
    private int currentPage = 0;

    /**
     * 商品列表信息传递
     */
    public static RushBuyGoodsListFragment newInstance(TabIndicator indicator) {
        Bundle bundle = new Bundle();
        // The key "indicator" must match the one createView reads back.
        bundle.putSerializable("indicator", indicator);
        RushBuyGoodsListFragment fragment = new RushBuyGoodsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // pageEnd is sent only while the base class flag statStarted is set.
        if (statStarted) {
            StatAgent.pageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        Logger.log("isVisible-->" + isVisible);
        // Both flags must hold: isPrepared is false until initView has configured the list, so a
        // visible but unbuilt page does nothing here.
        if (isVisible && isPrepared) {
            presenter.setCurrentPosition(1);
            // No adapter means the list was never filled, so this is the first load. Otherwise the
            // default position of 1 is replaced by the last visible row; for example, a user who
            // left with row 12 as the last one showing comes back with position 12.
            if (recyclerGoodsList.getAdapter() == null) {
                // Without an attached activity there is nothing to build the list in, so the load
                // is skipped and runs on a later visible call instead.
                if (activity != null) {
                    presenter.prepare();
                    // The first load passes 70004 and pull-to-refresh passes 70001, so the
                    // presenter can tell the two apart.
                    presenter.loadData(70004);
                }
            } else {
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // Linear item decoration with 0 as its spacing argument.
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.TYPE_LINEAR, 0));
        // Must be set before lazyLoad, or a page that is already visible skips its first
        // load.
        isPrepared = true;
        lazyLoad();
        // The refresh listener is attached only after the first lazyLoad attempt.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new RushBuyListPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public TabIndicator getIndicator() {
        return indicator;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    /**
     * This page has no such view and returns null. The same holds for getEmptyLinearLayout,
     * getErrorHintView, getEmptyHintView and getPlaceholderLayout, so callers must handle null.
     */
    @Override
    public RelativeLayout getErrorRelativeLayout() {
        return null;
    }

    @Override
    public LinearLayout getEmptyLinearLayout() {
        return null;
    }

    @Override
    public TextView getErrorHintView() {
        return null;
    }

    @Override
    public TextView getEmptyHintView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the base class is bound here, which fills the @Bind fields through
        // the view binder.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getPlaceholderLayout() {
        return null;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        // getArguments is non-null only for instances built with newInstance. A bare constructor
        // call fails here.
        indicator = (TabIndicator) this.getArguments().getSerializable("indicator");
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh gesture reloads with 70001, the refresh code, not the 70004 used for
        // the first load.
        presenter.loadData(70001);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name is the class's simple name, an underscore and the tab name, so a tab named
        // "Today" is tracked as "RushBuyGoodsListFragment_Today". indicator must already have been
        // restored in createView.
        StatAgent.pageStart(this.getClass().getSimpleName() + "_" + indicator.getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, and getters such as getRecyclerView return
        // null.
        ButterKnife.unbind(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        pageVisible = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        pageVisible = 1;
    }
}
