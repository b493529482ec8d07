/*
 * Gson fills url and link of one entry in a goods page's ddq_banners list, and the JSON keys must
 * equal these field names.
 */
package com.jalretro.shoppingguide.model;

/**
 * 咚咚抢 banner
 */
public class DdqBannerBean {
    private String url;
    private String link;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
