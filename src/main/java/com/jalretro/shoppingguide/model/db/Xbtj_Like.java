/*
 * One local like record: rid identifies the recommend entry, and XbtjLikeDao.saveOrUpdate stores
 * it by that rid.
 */
package com.jalretro.shoppingguide.model.db;

/**
 * 小编推荐点赞记录
 */
public class Xbtj_Like {
    private int rid;
    private int is_like;

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }
}
