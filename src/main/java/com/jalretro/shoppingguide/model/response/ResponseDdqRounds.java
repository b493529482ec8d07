/*
 * data is returned as parsed with no null fallback, unlike the goods page lists, so it is null
 * when the key is missing.
 */
package com.jalretro.shoppingguide.model.response;

import com.jalretro.shoppingguide.ui.widget.tablayout.TabIndicator;

import java.util.List;

/**
 * 咚咚抢 / 抢购场次：每个场次即一个 Tab（id、name、title、type）
 */
public class ResponseDdqRounds extends BaseResponse {
    private List<TabIndicator> data;

    public List<TabIndicator> getData() {
        return data;
    }

    public void setData(List<TabIndicator> data) {
        this.data = data;
    }
}
