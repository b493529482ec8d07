/*
 * One day of editor recommends under data: banner image strings, the entry list and a day title.
 */
package com.jalretro.shoppingguide.model.response;

import com.jalretro.shoppingguide.model.XbtjBean;
import java.util.List;

/**
 * 小编推荐列表
 */
public class ResponseXbtjList extends BaseResponse {
    private XbtjPage data;

    public XbtjPage getData() {
        return data;
    }

    public void setData(XbtjPage data) {
        this.data = data;
    }

    public static class XbtjPage {
        private List<String> banners;
        private List<XbtjBean> list;
        private String day_title;

        public List<String> getBanners() {
            // banners and list have no null fallback, unlike the goods page, so YesterdayPresenter
            // checks both for null before using them.
            return banners;
        }

        public void setBanners(List<String> banners) {
            this.banners = banners;
        }

        public List<XbtjBean> getList() {
            return list;
        }
    }
}
