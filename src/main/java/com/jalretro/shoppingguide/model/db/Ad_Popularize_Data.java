/*
 * Gson fills img_url and url of one ad in the today banners response, and only url can be changed
 * afterwards.
 */
package com.jalretro.shoppingguide.model.db;

/**
 * 推广广告
 */
public class Ad_Popularize_Data {
    private String img_url;
    private String url;

    public String getImg_url() {
        return img_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
