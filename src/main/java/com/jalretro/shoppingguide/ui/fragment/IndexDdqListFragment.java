/*
 * Shows one goods-list tab as a vertical list inside a pull-to-refresh layout, and leaves loading
 * and list work to a DdqListPresenter, which reaches the views through the LinearGoodsListView
 * getters. The tab's indicator arrives in the arguments and is read back in createView, and
 * ButterKnife fills the view fields in onCreateView. initPresenter must create the presenter
 * before initView marks the fragment prepared and calls lazyLoad. lazyLoad requests the first page
 * only when the fragment is both visible and prepared and no adapter is set yet. onVisible and
 * onInvisible start and end a stat page named after the tab.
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
import com.jalretro.shoppingguide.presenter.fpresenter.DdqListPresenter;
import com.jalretro.shoppingguide.presenter.fpresenter.contract.GoodsListPresenter;
import com.jalretro.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalretro.shoppingguide.ui.fragment.view.LinearGoodsListView;
import com.jalretro.shoppingguide.ui.widget.BetterRecyclerView;
import com.jalretro.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.jalretro.shoppingguide.util.SpaceItemDecoration;
import com.jalretro.shoppingguide.util.log.Logger;
import com.xckj.stat.sdk.core.StatAgent;

public class IndexDdqListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, LinearGoodsListView {

    /**
     * Null until initView, and the presenter reads it through getLayoutManager.
     */
    private LinearLayoutManager layoutManager;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private GoodsListPresenter presenter;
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
     * Placeholder until createView overwrites it with the argument stored by newInstance;
     * onVisible reads its name.
     */
    private TabIndicator indicator = new TabIndicator();
    private int pageIndex = 0;

    /**
     * The indicator is stored as a Serializable under the key "indicator". createView
     * reads it back with the same key, so the two must stay in step.
     */
    public static IndexDdqListFragment newInstance(TabIndicator tabIndicator) {
        Bundle args = new Bundle();
        args.putSerializable("indicator", tabIndicator);
        IndexDdqListFragment fragment = new IndexDdqListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Ends the stat page only if statStarted is set, so a hide without a matching start sends no
     * pageEnd.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (statStarted) {
            StatAgent.pageEnd();
        }
    }

    /**
     * Does nothing until isVisible and isPrepared are both true. With no adapter, it asks the
     * presenter to prepare and load with code 70004, which is skipped while activity is null. Once
     * an adapter exists, it only replaces the position 1 set above with the last visible row, e.g.
     * 12 when rows 8 to 12 are on screen.
     */
    @Override
    protected void lazyLoad() {
        Logger.log("isVisible-->" + isVisible);
        if (isVisible && isPrepared) {
            presenter.setCurrentPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (null != activity) {
                    presenter.prepare();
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
        // layoutManager must be assigned before lazyLoad runs, because its else branch
        // reads it.
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.TYPE_LINEAR, 0));
        // Set before the call so lazyLoad's guard can pass, which means the refresh listener is
        // attached only after the first load request.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        // lazyLoad uses presenter directly, so this must have run before the views are
        // prepared.
        presenter = new DdqListPresenter(this);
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
     * Returns null, as do getEmptyLinearLayout, getErrorHintView, getEmptyHintView and
     * getPlaceholderLayout, so the presenter gets no view for these slots.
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
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The bound fields are null until this runs, and null again once onDestroyView unbinds them.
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

    /**
     * Inflates the list layout into rootView without attaching it to container, then restores the
     * tab indicator from the arguments.
     */
    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        indicator = (TabIndicator) getArguments().getSerializable("indicator");
    }

    /**
     * Pull-to-refresh reloads through the presenter with code 70001, unlike the 70004 used for the
     * first load.
     */
    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name is the runtime class's simple name plus the tab name, e.g.
        // IndexDdqListFragment_Top for a tab named Top.
        StatAgent.pageStart(getClass().getSimpleName() + "_" + indicator.getName());
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls all eight bound fields, so nothing should read them after this until the
        // view is created again.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * This field is static, so all instances share it. Whichever instance last ran onResume or onPause sets
     * the value: 0 after onResume, 1 after onPause.
     */
    public static int resumed = 0;

    @Override
    public void onResume() {
        super.onResume();
        resumed = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = 1;
    }
}
