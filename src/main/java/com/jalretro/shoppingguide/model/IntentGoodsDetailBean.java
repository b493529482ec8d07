/*
 * Carries the goods fields a detail screen needs. Being Serializable, it can travel as an Intent
 * extra, and Java serialization writes every field, String or int, in a form keyed by the field
 * names.
 */
package com.jalretro.shoppingguide.model;

import java.io.Serializable;

/**
 * 跳转商品详情所带的数据
 */
public class IntentGoodsDetailBean implements Serializable {
    private String id;
    private String image;
    private String goodsName;
    private String price;
    private String coupon_value;
    private String sell_num;
    /**
     * Only a setter exists here, and an unset fromType is carried as 0.
     */
    private int fromType;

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

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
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

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }
}
