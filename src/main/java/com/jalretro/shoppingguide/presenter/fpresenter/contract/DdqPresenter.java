package com.jalretro.shoppingguide.presenter.fpresenter.contract;

/**
 * 首页-限时抢P层：获取场次并建立各场次的页面
 */
public interface DdqPresenter {

    /**
     * 获取场次列表，填充Tab与ViewPager
     */
    void loadData();
}
