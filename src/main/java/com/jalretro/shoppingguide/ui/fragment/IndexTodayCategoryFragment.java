/*
 * Shows the goods of one category id as a two-column grid with a sort bar, pull-to-refresh, and
 * loading and error views. Loading and ordering are left to a CategoryPresenter, which works
 * through the OrderedGridView getters. newInstance stores the cid, createView reads it into
 * categoryId, and ButterKnife fills the view fields in onCreateView. initPresenter must run before
 * initView marks the fragment prepared and calls lazyLoad, which on first load sets up the
 * presenter and sort bar and requests data. The float-button getters reach views through static
 * methods of IndexTodayNewsFragment, not this fragment's own views.
 */
package com.jalretro.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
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
import com.jalretro.shoppingguide.presenter.fpresenter.CategoryPresenter;
import com.jalretro.shoppingguide.presenter.fpresenter.contract.CategoryListPresenter;
import com.jalretro.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalretro.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.jalretro.shoppingguide.ui.fragment.view.OrderedGridView;
import com.jalretro.shoppingguide.ui.widget.BetterRecyclerView;
import com.jalretro.shoppingguide.ui.widget.GoodsListOrderByView;
import com.jalretro.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.core.StatAgent;

/**
 * Two-column grid of goods for one category id, with a sort bar bound as orderView. The float
 * button views come from the today tab, through IndexTodayNewsFragment's static getters.
 */
public class IndexTodayCategoryFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, OrderedGridView {
    /**
     * Null until initView; it is read by lazyLoad's else branch and by the presenter through
     * getLayoutManager.
     */
    private GridLayoutManager layoutManager;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private CategoryListPresenter presenter;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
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
    /**
     * Stays empty when the cid argument is null or empty, so the title and the stat page name then
     * carry no id.
     */
    private String categoryId = "";

    /**
     * Only cid is put into the arguments. createView reads it back under the same key.
     */
    public static IndexTodayCategoryFragment newInstance(String tabName, String cid) {
        Bundle args = new Bundle();
        args.putString("cid", cid);
        IndexTodayCategoryFragment fragment = new IndexTodayCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends pageEnd only when statStarted is set, pairing with the pageStart in onVisible.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (statStarted) {
            StatAgent.pageEnd();
        }
    }

    /**
     * Does nothing until the fragment is both visible and prepared. Without an adapter, it runs
     * prepare, then initOrderView, then a load with code 70002. With an adapter, it overwrites the
     * position 1 set above with the last visible item, e.g. 9 in a grid showing items 4 to 9.
     */
    @Override
    protected void lazyLoad() {

        if (isVisible && isPrepared) {
            presenter.setCurrentPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.prepare();
                presenter.initOrderView();
                presenter.loadData(70002);
            } else {
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two columns. layoutManager must be assigned before lazyLoad, whose else branch
        // reads it.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.TYPE_GRID_TWO, 8));
        // Unlike the ddq list, the refresh listener is attached before the first lazyLoad call.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // lazyLoad uses presenter directly, so this must have run before the views are
        // prepared.
        presenter = new CategoryPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    /**
     * The title handed to the presenter is the category id, not a display name.
     */
    @Override
    public String getTitle() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    // The following views are provided by IndexTodayNewsFragment's static getters
    @Override
    public RelativeLayout getFloatButton() {
        return IndexTodayNewsFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexTodayNewsFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexTodayNewsFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexTodayNewsFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getToTopLayout() {

        return IndexTodayNewsFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The bound fields are null until this runs, and null again once onDestroyView unbinds them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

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
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    /**
     * Returns the root inflated in createView, which holds the whole layout rather than only the
     * list.
     */
    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        // A null or empty cid leaves categoryId at its empty default, while a value such as "27"
        // replaces it.
        String cid = getArguments().getString("cid");
        if (!TextUtils.isEmpty(cid)) {
            categoryId = cid;
        }
        Log.e("tabName------------>>>", "cid" + categoryId);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with code 70001, the same code the ddq list uses, while the
        // first load here uses 70002.
        presenter.loadData(70001);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // For example, cid 27 gives the page name IndexTodayCategoryFragment_cid=27, and an empty
        // id gives IndexTodayCategoryFragment_cid=.
        StatAgent.pageStart(getClass().getSimpleName() + "_cid=" + categoryId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the eight bound fields, orderView included, so the presenter must not
        // use them after this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
