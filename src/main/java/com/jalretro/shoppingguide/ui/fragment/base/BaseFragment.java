/*
 * Base for the main tab pages. It sets up the presenter in onCreate, builds the view through
 * createView, then calls initView. Visible/invisible callbacks come from ViewPager hints and from
 * hide/show, and only once a view exists. On hide/show it also passes the change to child pages
 * whose hint is true, so their callbacks stay in step with the tab.
 */
package com.jalretro.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 首页各页面的基类：创建视图、绑定后初始化、可见性回调与懒加载。
 * 可见/不可见回调在 ViewPager 中（setUserVisibleHint）和作为 Tab 被显示/隐藏时（onHiddenChanged、首次显示）都会触发，
 * 且只在视图创建之后触发。
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    /**
     * Static, so it is shared by every subclass instance and holds whichever activity attached
     * most recently.
     */
    protected static Activity activity;
    /** 当前是否对用户可见 */
    protected boolean isVisible;
    /** 视图是否已绑定完成 */
    protected boolean isPrepared;
    /** 可见回调已执行，之后的不可见回调与之成对 */
    protected boolean statStarted;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so createView and initView can use the presenter.
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A page added while hidden gets no visible callback here. It gets one from
        // onHiddenChanged once it is shown.
        if (getUserVisibleHint() && !isHidden()) {
            changeVisibility(true);
        }
        initView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView != null) {
            changeVisibility(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (rootView != null) {
            // Only child pages that have a view and a true hint are passed the change, so
            // off-screen ViewPager pages stay invisible. Child pages of other types get no call.
            changeVisibility(!hidden);
            // 页内 ViewPager 当前显示的子页面随 Tab 一起显示/隐藏
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child.getUserVisibleHint() && child.getView() != null) {
                    if (child instanceof BaseFragment) {
                        ((BaseFragment) child).changeVisibility(!hidden);
                    } else if (child instanceof BaseChildFragment) {
                        ((BaseChildFragment) child).changeVisibility(!hidden);
                    }
                }
            }
        }
    }

    void changeVisibility(boolean visible) {
        isVisible = visible;
        if (visible) {
            onVisible();
            // Set after the callback, so onVisible and onInvisible see the state from before this
            // change.
            statStarted = true;
        } else {
            onInvisible();
            statStarted = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hints and hide/show changes are ignored until a new view exists.
        rootView = null;
        isPrepared = false;
        statStarted = false;
    }

    /**
     * 可见时调用
     */
    protected void onVisible() {
        lazyLoad();
    }

    /**
     * 不可见时调用
     */
    protected void onInvisible() {
    }

    /**
     * 懒加载：可见且视图已准备好时加载
     */
    protected void lazyLoad() {
    }

    /**
     * 创建视图，赋值 rootView
     */
    protected abstract void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 视图绑定后初始化
     */
    protected abstract void initView();

    /**
     * 初始化P层
     */
    public abstract void initPresenter();
}
