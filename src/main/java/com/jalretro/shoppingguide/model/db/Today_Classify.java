/*
 * Gson fills one category's cid and name from the today/classify list, and only name can be
 * changed afterwards.
 */
package com.jalretro.shoppingguide.model.db;

/**
 * 今日分类
 */
public class Today_Classify {
    private String cid;
    private String name;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
