/*
 * Gson builds one item of the every-rush goods list from JSON by matching keys to field names.
 * Only the last three fields and a few others have setters, so client code can fill them after
 * parsing.
 */
package com.jalretro.shoppingguide.model;

/**
 * 每日必抢商品（start_time 格式 yyyy-MM-dd HH:mm:ss，server_time 为秒）
 */
public class EveryRushGoodsBean {
    private String id;
    private String name;
    private String pic_url;
    private String activity_type;
    private String hd_leixing;
    private String yijuhua;
    /**
     * Discount and price arrive as strings and are null when the key is missing, so arithmetic
     * needs a null check and parsing first.
     */
    private String substract;
    private String sale_price;
    private String item_sold_num;
    private String start_time;
    /**
     * A primitive long, so a missing key leaves 0 instead of null; start_time stays a string and
     * must be parsed before the two can be compared.
     */
    private long server_time;
    /**
     * countTime, countTag and rushRoundTag have setters, so their values can come from client code
     * after parsing instead of from the server.
     */
    private long countTime;
    private int countTag;
    private String rushRoundTag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getHd_leixing() {
        return hd_leixing;
    }

    public String getYijuhua() {
        return yijuhua;
    }

    public String getSubstract() {
        return substract;
    }

    public String getSale_price() {
        return sale_price;
    }

    public String getItem_sold_num() {
        return item_sold_num;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public long getServer_time() {
        return server_time;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public int getCountTag() {
        return countTag;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }

    public String getRushRoundTag() {
        return rushRoundTag;
    }

    public void setRushRoundTag(String rushRoundTag) {
        this.rushRoundTag = rushRoundTag;
    }
}
