/*
 * Shows a web page inside a pull-to-refresh layout, with loading and refreshing handed to an
 * EditorSayPresenterImpl that receives this fragment as its WebPageView. createView inflates the
 * layout and stores the web view in a static field, and ButterKnife then binds the other views.
 * initView wires the click and refresh listeners before calling the presenter's setUp and
 * loadPage. The presenter and web view are static, so the static handleBackKey and the visibility
 * callbacks act on whichever instance was set up last.
 */
package com.jalretro.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.presenter.fpresenter.EditorSayPresenterImpl;
import com.jalretro.shoppingguide.presenter.fpresenter.contract.EditorSayPresenter;
import com.jalretro.shoppingguide.ui.activity.XbtjActivity;
import com.jalretro.shoppingguide.ui.fragment.view.WebPageView;
import com.jalretro.shoppingguide.ui.fragment.base.BaseFragment;

import im.delight.android.webview.AdvancedWebView;

/**
 * 首页-小编说
 */
public class IndexEditorSayFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, WebPageView {

    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * Null before the first createView; each later instance overwrites it.
     */
    static AdvancedWebView webView;

    /**
     * 小编说 P层
     */
    private static EditorSayPresenter presenter;

    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // Requires initPresenter to have run on some instance; otherwise presenter is null and
        // this throws NullPointerException. The result is whatever the presenter's handleKeyEvent
        // decides.
        return presenter.handleKeyEvent(keyCode, event);
    }

    public static IndexEditorSayFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Pauses the web view while the fragment is hidden; the null check covers visibility
        // changes that come before createView.
        if (webView != null)
            webView.onPause();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (webView != null)
            webView.onResume();
    }

    @Override
    protected void lazyLoad() {
        if (isVisible && !isPrepared) {
        }
    }

    @Override
    protected void initView() {
        tvWebTitle.setText("小编说");
        // The xbtj entry is looked up on rootView rather than bound, and onClick handles its
        // clicks.
        rootView.findViewById(R.id.index_editor_tv_xbtj).setOnClickListener(this);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // presenter must already be set by initPresenter at this point.
        presenter.setUp();
        presenter.loadPage();
    }

    /**
     * 初始化P层
     */
    @Override
    public void initPresenter() {
        presenter = new EditorSayPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        // isPrepared is set before lazyLoad is called, so lazyLoad sees the view as prepared.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only this id is handled; clicks from any other view do nothing.
            case R.id.index_editor_tv_xbtj:
                // 小编推荐列表
                startActivity(new Intent(getActivity(), XbtjActivity.class));
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Called by the swipe layout, which initView registers this fragment with, when the user
        // pulls to refresh.
        presenter.refresh();
    }

    /**
     * 自定义布局容器
     */
    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    /**
     * Filled by the generated binder; the error layout and reload button reach the presenter
     * through the getters below.
     */
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;

    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;

    /**
     * 重新加载的Button
     */
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;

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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
