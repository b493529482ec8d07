/*
 * Gson fills image and url of one entry in the today banners list, matching JSON keys to these
 * field names exactly.
 */
package com.jalretro.shoppingguide.model;

/**
 * 今日上新 banner
 */
public class TodayNewBannerBean {
    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
