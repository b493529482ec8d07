/*
 * Gson builds one goods list entry from the shared goods page responses by matching JSON keys to
 * field names. The fields from id through sell_num can also be set by client code, while the rest
 * come only from parsing.
 */
package com.jalretro.shoppingguide.model;

/**
 * 商品列表条目
 */
public class GoodsNormalBean {
    private String id;
    private String image;
    private String title;
    /**
     * Price, coupon value and sell count are strings, so the server's formatting comes through
     * unchanged and any sum needs parsing first.
     */
    private String price;
    private String coupon_value;
    private String sell_num;
    private String goods_tag_icon;
    private String price_tag;
    /**
     * These ints read 0 when the JSON omits them, because Gson leaves primitives at their
     * defaults.
     */
    private int is_video;
    private int is_new;
    private int is_tmall;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public String getSell_num() {
        return sell_num;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public String getGoods_tag_icon() {
        return goods_tag_icon;
    }

    public String getPrice_tag() {
        return price_tag;
    }

    public int getIs_video() {
        return is_video;
    }

    public int getIs_new() {
        return is_new;
    }

    public int getIs_tmall() {
        return is_tmall;
    }
}
