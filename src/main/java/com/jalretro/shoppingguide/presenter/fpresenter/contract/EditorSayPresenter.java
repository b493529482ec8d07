package com.jalretro.shoppingguide.presenter.fpresenter.contract;

import android.view.KeyEvent;

/**
 * 小编说P层：网页设置、加载、刷新与返回键
 */
public interface EditorSayPresenter {

    /**
     * 设置网页（JS、进度条、加载完成与出错）
     */
    void setUp();

    /**
     * 向服务器取页面地址并加载
     */
    void loadPage();

    /**
     * 下拉刷新：重新加载当前页面
     */
    void refresh();

    /**
     * 返回键：网页能后退时后退并返回 true
     */
    boolean handleKeyEvent(int keyCode, KeyEvent event);
}
