package com.jalretro.shoppingguide.util.log;

import android.util.Log;

/**
 * 日志：Log.d 之外也打印到标准输出（Robolectric 下可见）
 */
public class Logger {

    public static final String TAG = "GUIDE";

    public static void log(String msg) {
        logWithTag(TAG, msg);
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
        System.out.println(tag + ": " + msg);
    }
}
