/*
 * Static helpers that read and write one category id string in a private SharedPreferences file.
 * Returns "-1" when no id has been saved.
 */
package com.jalretro.shoppingguide.cache.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存当前（推送带来的）分类 id
 */
public class CategoryIdPrefs {

    private static final String PREFS_NAME = "category_prefs";
    private static final String KEY_CATEGORY_ID = "category_id";
    /**
     * Returned when nothing has been saved yet.
     */
    public static final String DEFAULT_ID = "-1";

    public static String getCategoryId(Context context) {
        return prefs(context).getString(KEY_CATEGORY_ID, DEFAULT_ID);
    }

    public static void saveCategoryId(Context context, String categoryId) {
        // apply() writes to disk in the background, but a read right after this call already sees
        // the new value.
        prefs(context).edit().putString(KEY_CATEGORY_ID, categoryId).apply();
    }

    private static SharedPreferences prefs(Context context) {
        // Uses the application context, so callers may pass any Context without it being retained.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
