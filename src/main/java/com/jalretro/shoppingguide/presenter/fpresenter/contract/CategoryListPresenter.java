package com.jalretro.shoppingguide.presenter.fpresenter.contract;

/**
 * 分类商品列表P层：在商品列表之外加上排序栏
 */
public interface CategoryListPresenter extends GoodsListPresenter {

    /**
     * 绑定排序栏：选择排序方式后按新顺序重新加载第一页
     */
    void initOrderView();
}
