/*
 * Holds the today page's banners, ads and eleven list under data. CategoryPresenter keeps a
 * successful result in IndexTodayNewsPresenter.todayBanners and reuses it unless a reload is
 * requested.
 */
package com.jalretro.shoppingguide.model.response;

import com.jalretro.shoppingguide.model.CommonDoubleElevenBean;
import com.jalretro.shoppingguide.model.TodayNewBannerBean;
import com.jalretro.shoppingguide.model.db.Ad_Popularize_Data;
import java.util.ArrayList;
import java.util.List;

/**
 * 今日页 banner
 */
public class ResponseTodayBanners extends BaseResponse {
    private Banners data;

    public Banners getData() {
        return data;
    }

    public void setData(Banners data) {
        this.data = data;
    }

    public static class Banners {
        private List<TodayNewBannerBean> banners;
        private List<Ad_Popularize_Data> ads;
        private List<CommonDoubleElevenBean> eleven;

        public List<TodayNewBannerBean> getBanners() {
            // Each getter returns a fresh empty list when its key is missing, so the cached object
            // never yields a null list, but additions to a fallback list are lost.
            return banners == null ? new ArrayList<TodayNewBannerBean>() : banners;
        }

        public void setBanners(List<TodayNewBannerBean> banners) {
            this.banners = banners;
        }

        public List<Ad_Popularize_Data> getAds() {
            return ads == null ? new ArrayList<Ad_Popularize_Data>() : ads;
        }

        public List<CommonDoubleElevenBean> getEleven() {
            return eleven == null ? new ArrayList<CommonDoubleElevenBean>() : eleven;
        }
    }
}
