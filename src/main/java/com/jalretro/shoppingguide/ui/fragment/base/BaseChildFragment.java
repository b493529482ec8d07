/*
 * Base for pages inside a tab's ViewPager. It builds the view through initView, then runs initData
 * once the view is attached. It turns user-visible hints into paired onVisible/onInvisible calls,
 * and onVisible runs lazyLoad by default. The visibleToUser, prepared and shown flags are shared
 * with subclasses.
 */
package com.jalretro.shoppingguide.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 子页面（Tab 内 ViewPager 的页）基类：创建视图、绑定后加载数据、可见性回调与刷新。
 */
public abstract class BaseChildFragment extends Fragment {

    protected View rootView;
    protected Context context;
    /** 当前是否对用户可见 */
    protected boolean visibleToUser;
    /** 视图是否已准备好 */
    protected boolean prepared;
    /** 可见回调已执行，之后的不可见回调与之成对 */
    protected boolean shown;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A hint set before the view existed was ignored by setUserVisibleHint, so a page that is
        // already current gets its visible callback here, before initData.
        if (getUserVisibleHint()) {
            changeVisibility(true);
        }
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive with no view are dropped. onViewCreated catches up once the view
        // exists.
        if (rootView != null) {
            changeVisibility(isVisibleToUser);
        }
    }

    void changeVisibility(boolean visible) {
        visibleToUser = visible;
        if (visible) {
            onVisible();
            // shown is updated after the callback, so a subclass sees the previous state inside
            // onVisible and onInvisible.
            shown = true;
        } else {
            onInvisible();
            shown = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, setUserVisibleHint is ignored until a new view is created, and the next view
        // starts unprepared and not shown.
        rootView = null;
        prepared = false;
        shown = false;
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
     * 懒加载
     */
    protected void lazyLoad() {
    }

    /**
     * 重置列表状态
     */
    public void onReset() {
    }

    /**
     * 创建视图，赋值 rootView
     */
    protected abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 视图绑定后初始化数据
     */
    protected abstract void initData();

    /**
     * 刷新当前页数据
     */
    public abstract void refresh();
}
