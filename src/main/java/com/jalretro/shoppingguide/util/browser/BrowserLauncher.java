package com.jalretro.shoppingguide.util.browser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.jalretro.shoppingguide.util.log.Logger;

/**
 * 用浏览器打开链接
 */
public class BrowserLauncher {

    public static final String EXTRA_FROM_TYPE = "from_type";

    public static void open(Context context, String url, int fromType) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra(EXTRA_FROM_TYPE, fromType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.log("no activity for url-->" + url);
        }
    }
}
