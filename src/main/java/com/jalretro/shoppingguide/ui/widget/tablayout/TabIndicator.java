package com.jalretro.shoppingguide.ui.widget.tablayout;

import java.io.Serializable;

/**
 * 一个tab的数据：id、名称、标题、类型
 */
public class TabIndicator implements Serializable {

    private String id;
    private String name;
    private String title;
    private String type;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
