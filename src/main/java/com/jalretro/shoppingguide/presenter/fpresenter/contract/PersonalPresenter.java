package com.jalretro.shoppingguide.presenter.fpresenter.contract;

/**
 * 个人中心P层
 */
public interface PersonalPresenter {

    /**
     * 加载 logo、缓存大小与版本号
     */
    void loadInfo();

    /**
     * 打开个人页面：20005 足迹、20006 意见反馈、20007 客服、20008 关于我们
     */
    void openPersonalPage(int type);

    /**
     * 检查更新
     */
    void checkUpdate();

    /**
     * 打开订单页面：30001 购物车、30002 订单、30003 物流、30004 售后
     */
    void openOrderPage(int type);

    /**
     * 清除缓存
     */
    void clearCache();

    /**
     * 分享应用
     */
    void shareApp();
}
