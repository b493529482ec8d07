/*
 * Wraps the URL to open for an every-rush item under data. data and url are null when missing,
 * since neither getter substitutes a value.
 */
package com.jalretro.shoppingguide.model.response;

/**
 * 每日必抢商品跳转地址
 */
public class ResponseEveryRushIntentData extends BaseResponse {
    private IntentData data;

    public IntentData getData() {
        return data;
    }

    public void setData(IntentData data) {
        this.data = data;
    }

    public static class IntentData {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
