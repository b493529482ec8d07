package com.jalretro.shoppingguide.presenter.fpresenter.contract;

/**
 * 商品列表P层：列表页的首次加载、刷新与可见位置
 */
public interface GoodsListPresenter {

    /**
     * 记录当前可见的位置（悬浮按钮的当前/总数显示用）
     */
    void setCurrentPosition(int position);

    /**
     * 首次加载前准备列表（适配器、滚动监听、重新加载按钮）
     */
    void prepare();

    /**
     * 加载数据，type 为 70001 下拉刷新、70002 / 70004 首次加载
     */
    void loadData(int type);
}
