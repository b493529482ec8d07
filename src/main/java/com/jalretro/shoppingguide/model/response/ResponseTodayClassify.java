/*
 * hot_search sits beside data at the top level of the body, not inside it. data has no null
 * fallback and is null when missing.
 */
package com.jalretro.shoppingguide.model.response;

import com.jalretro.shoppingguide.model.db.Today_Classify;
import java.util.List;

/**
 * 今日分类列表，附带热搜词
 */
public class ResponseTodayClassify extends BaseResponse {
    private String hot_search;
    private List<Today_Classify> data;

    public String getHot_search() {
        return hot_search;
    }

    public List<Today_Classify> getData() {
        return data;
    }

    public void setData(List<Today_Classify> data) {
        this.data = data;
    }
}
