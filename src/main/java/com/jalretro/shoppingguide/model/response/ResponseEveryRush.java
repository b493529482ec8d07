/*
 * Wraps the every-rush goods list under data with no null fallback, so a missing key leaves data
 * null.
 */
package com.jalretro.shoppingguide.model.response;

import com.jalretro.shoppingguide.model.EveryRushGoodsBean;
import java.util.List;

/**
 * 每日必抢商品
 */
public class ResponseEveryRush extends BaseResponse {
    private List<EveryRushGoodsBean> data;

    public List<EveryRushGoodsBean> getData() {
        return data;
    }

    public void setData(List<EveryRushGoodsBean> data) {
        this.data = data;
    }
}
