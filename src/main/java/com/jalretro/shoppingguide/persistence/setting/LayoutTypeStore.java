/*
 * Reads the saved goods list layout from private preferences.
 */
package com.jalretro.shoppingguide.persistence.setting;

import android.content.Context;

/**
 * 商品列表的布局方式：50002 网格（默认），50001 平铺
 */
public class LayoutTypeStore {

    public static final int LAYOUT_FLAT = 50001;
    public static final int LAYOUT_GRID = 50002;

    private static final String PREFS_NAME = "layout_setting";
    private static final String KEY_LAYOUT_TYPE = "layout_type";

    public static int getLayoutType(Context context) {
        // Uses the application context so any context works, and returns LAYOUT_GRID when nothing
        // has been stored.
        return context.getApplicationContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getInt(KEY_LAYOUT_TYPE, LAYOUT_GRID);
    }
}
