/*
 * Prepares query maps for ApiService. Callers encode their own values with encode, and buildParams
 * copies the map and adds the app version name and a Unix timestamp in seconds.
 */
package com.jalretro.shoppingguide.net;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数：编码并加上公共参数（app_version、ts）
 */
public class ParamsUtil {

    public static String encode(String value) {
        if (value == null) {
            // null becomes an empty value; with form encoding a space becomes '+'.
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Map<String, String> buildParams(Map<String, String> params, Context context) {
        // The caller's map is copied and left unchanged, and any app_version or ts keys it holds
        // are overwritten below.
        Map<String, String> result = new HashMap<>();
        if (params != null) {
            result.putAll(params);
        }
        result.put("app_version", encode(versionName(context)));
        // Integer division drops the milliseconds: 12345678 ms gives "12345".
        result.put("ts", encode(String.valueOf(System.currentTimeMillis() / 1000)));
        return result;
    }

    private static String versionName(Context context) {
        // A null context or any lookup failure gives an empty version name.
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
