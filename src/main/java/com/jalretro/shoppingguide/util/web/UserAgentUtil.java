package com.jalretro.shoppingguide.util.web;

/**
 * WebView 的 User-Agent：在系统默认值后加上应用标识
 */
public class UserAgentUtil {

    public static final String APP_TAG = "ShoppingGuide/1.0";

    public static String buildUserAgent(String defaultUa) {
        if (defaultUa == null || defaultUa.length() == 0) {
            return APP_TAG;
        }
        if (defaultUa.endsWith(APP_TAG)) {
            return defaultUa;
        }
        return defaultUa + " " + APP_TAG;
    }
}
