/*
 * Shows one product passed in the intent under EXTRA_GOODS: image, name, formatted price, coupon
 * value and sales count.
 */
package com.jalretro.shoppingguide.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.model.IntentGoodsDetailBean;
import com.jalretro.shoppingguide.util.format.PriceFormatter;
import com.jalretro.shoppingguide.util.picload.ImageLoader;

/**
 * 商品详情：图片、名称、价格、优惠券、销量
 */
public class GoodsDetailActivity extends Activity {
    public static final String EXTRA_GOODS = "goods";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentGoodsDetailBean bean = (IntentGoodsDetailBean) getIntent().getSerializableExtra(EXTRA_GOODS);
        // A missing or null extra closes the screen before any layout is set. Without the return,
        // the findViewById calls below would run with no layout.
        if (bean == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_today_goods_detail);
        // Price and coupon go through PriceFormatter into their format strings. A null sell count
        // is shown as "0" rather than passed on as null.
        ImageLoader.loadImage(this, bean.getImage(), (ImageView) findViewById(R.id.img_goods_detail_pic));
        ((TextView) findViewById(R.id.tv_goods_detail_name)).setText(bean.getGoodsName());
        ((TextView) findViewById(R.id.tv_goods_detail_price)).setText(
                getString(R.string.today_price_format, PriceFormatter.formatPrice(bean.getPrice())));
        ((TextView) findViewById(R.id.tv_goods_detail_coupon)).setText(
                getString(R.string.today_coupon_format, PriceFormatter.formatPrice(bean.getCoupon_value())));
        ((TextView) findViewById(R.id.tv_goods_detail_sales)).setText(
                getString(R.string.today_sales_format, bean.getSell_num() == null ? "0" : bean.getSell_num()));
    }
}
