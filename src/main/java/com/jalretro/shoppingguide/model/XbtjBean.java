/*
 * Gson builds one editor-recommend entry of the xbtj/list response. Before the list reaches the
 * adapter, YesterdayPresenter sets is_like to 1 for each rid that the local like store marks as
 * liked.
 */
package com.jalretro.shoppingguide.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 小编推荐条目
 */
public class XbtjBean {
    /**
     * rid is the key checked with XbtjLikeDao.isLiked and stored in Xbtj_Like, so it ties this
     * entry to its local like record.
     */
    private int rid;
    private int type;
    private String head;
    private String nickname;
    private String start_time;
    private String content;
    private String cover_pic;
    private String video_url;
    private String d_title;
    private String xiaoliang;
    private String yuanjia;
    private String quan_jine;
    private List<String> pic_list;
    /**
     * like_num and is_like have setters so a like change can update the entry in place, and
     * is_like reads 0 when the server omits it.
     */
    private long like_num;
    private int is_like;

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHead() {
        return head;
    }

    public String getNickname() {
        return nickname;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getContent() {
        return content;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getD_title() {
        return d_title;
    }

    public String getXiaoliang() {
        return xiaoliang;
    }

    public String getYuanjia() {
        return yuanjia;
    }

    public String getQuan_jine() {
        return quan_jine;
    }

    public List<String> getPic_list() {
        // When the JSON has no pic_list, each call returns a new empty list, so items added to
        // that list are not kept.
        return pic_list == null ? new ArrayList<String>() : pic_list;
    }

    public long getLike_num() {
        return like_num;
    }

    public void setLike_num(long like_num) {
        this.like_num = like_num;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }
}
