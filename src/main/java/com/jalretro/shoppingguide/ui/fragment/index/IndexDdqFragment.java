/*
 * Hosts a pager screen driven by a DdqPresenterImpl, which initPresenter creates with this
 * fragment as its PagerFragmentView. initView sets the title, inflates a custom tab strip into the
 * tab container and then asks the presenter to load data. The presenter reaches the pager and the
 * empty, loading and error views through the getters here. createView inflates the root layout and
 * looks up the float button views by hand, while ButterKnife fills the @Bind fields in
 * onCreateView and clears them in onDestroyView.
 */
package com.jalretro.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.presenter.fpresenter.DdqPresenterImpl;
import com.jalretro.shoppingguide.presenter.fpresenter.contract.DdqPresenter;
import com.jalretro.shoppingguide.ui.fragment.view.PagerFragmentView;
import com.jalretro.shoppingguide.ui.fragment.base.BaseFragment;
import com.jalretro.shoppingguide.ui.widget.HackyViewPager;
import com.jalretro.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.jalretro.shoppingguide.ui.widget.tablayout.TabIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-限时抢
 */
public class IndexDdqFragment extends BaseFragment implements PagerFragmentView {
    public static List<TabIndicator> tabItems = new ArrayList<>();
    static CustomTabLayout tabLayout;

    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;

    @Bind(R.id.tv_title_rush_buy)
    TextView tvTitleRushBuy;

    private DdqPresenter presenter;

    private String title = "Title";

    private static RelativeLayout floatButton;
    private static TextView currentNumText;
    private static TextView totalNumText;
    private static LinearLayout toTopLayout;
    private static LinearLayout floatNumLayout;


    /**
     * 点击返回键的判断
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Only the key code decides: any key other than back gives true, and the event argument is
        // not consulted.
        return keyCode != KeyEvent.KEYCODE_BACK;

    }

    /**
     * 获取TabLayout控件
     */
    public static CustomTabLayout getTabLayout() {
        // Null until initView has run on some instance; after that it holds the tab layout of the
        // instance whose initView ran last.
        return tabLayout;
    }

    public static IndexDdqFragment newInstance(String tag) {
        // The tag is kept in the fragment arguments under the key "tag", which Android restores
        // when it recreates the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexDdqFragment fragment = new IndexDdqFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initView() {
        title = "整点限时抢-咚咚抢";
        tvTitleRushBuy.setText(title);
        // The indicator layout is inflated with tab as parent so that its layout params suit a
        // FrameLayout. attachToRoot is false, so addView attaches it explicitly.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_rush_hour, tab, false));
        // Searched from tab after the add, because the custom tab layout lives inside the
        // indicator layout just inflated.
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab_rush_hour);
        // Relies on initPresenter having run first; otherwise presenter is null here.
        presenter.loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new DdqPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @Bind fields are set only here, after the base class has produced the view; until
        // then they are null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The float button views are read by id from the root layout rather than bound, and kept
        // in static fields.
        rootView = inflater.inflate(R.layout.fragment_index_ddq, container, false);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatButton = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @Bind fields through the generated binder; the static view fields keep their
        // values.
        ButterKnife.unbind(this);
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        // Hands relativeTabBac to the presenter as the empty-state base layout; like the other
        // bound getters, it returns null after onDestroyView.
        return relativeTabBac;
    }

    /**
     * Loading表现形式
     */
    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    /**
     * 重新加载Button
     */
    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
}
