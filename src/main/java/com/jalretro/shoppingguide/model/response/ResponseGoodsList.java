/*
 * One page of goods, shared by goods/list, goods/search, ddq/goods, rush/goods and nine/goods. The
 * page getters replace a null list with a new empty list and a null banner with an empty string,
 * so callers can iterate without checks. data itself has no such fallback.
 */
package com.jalretro.shoppingguide.model.response;

import com.jalretro.shoppingguide.model.DdqBannerBean;
import com.jalretro.shoppingguide.model.GoodsNormalBean;
import com.jalretro.shoppingguide.model.RushBuyBannerBean;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品分页列表
 */
public class ResponseGoodsList extends BaseResponse {
    private GoodsPage data;

    public GoodsPage getData() {
        return data;
    }

    public void setData(GoodsPage data) {
        this.data = data;
    }

    public static class GoodsPage {
        /**
         * The server's count of all goods for the query. CategoryPresenter stops asking for pages
         * once its adapter holds that many, and total reads 0 when absent.
         */
        private int total;
        private List<GoodsNormalBean> goods;
        private List<GoodsNormalBean> remind;
        private String banner;
        private List<DdqBannerBean> ddq_banners;
        private List<RushBuyBannerBean> rush_banners;

        public int getTotal() {
            return total;
        }

        public List<GoodsNormalBean> getGoods() {
            // The fallback list is new on each call, so adding to it does not change this page.
            return goods == null ? new ArrayList<GoodsNormalBean>() : goods;
        }

        public void setGoods(List<GoodsNormalBean> goods) {
            this.goods = goods;
        }

        public List<GoodsNormalBean> getRemind() {
            return remind == null ? new ArrayList<GoodsNormalBean>() : remind;
        }

        public String getBanner() {
            return banner == null ? "" : banner;
        }

        public List<DdqBannerBean> getDdq_banners() {
            return ddq_banners == null ? new ArrayList<DdqBannerBean>() : ddq_banners;
        }

        public List<RushBuyBannerBean> getRush_banners() {
            return rush_banners == null ? new ArrayList<RushBuyBannerBean>() : rush_banners;
        }
    }
}
