package com.jalretro.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;

import com.jalretro.shoppingguide.model.IntentGoodsDetailBean;
import com.jalretro.shoppingguide.ui.activity.GoodsDetailActivity;

/**
 * 打开商品详情，商品放在 intent 的 "goods" 里
 */
public class GoodsDetailLauncher {

    public static void launch(Activity activity, IntentGoodsDetailBean bean) {
        Intent intent = new Intent(activity, GoodsDetailActivity.class);
        intent.putExtra(GoodsDetailActivity.EXTRA_GOODS, bean);
        activity.startActivity(intent);
    }
}
