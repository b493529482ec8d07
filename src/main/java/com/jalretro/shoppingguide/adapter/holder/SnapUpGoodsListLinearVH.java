/*
 * Displays one GoodsNormalBean in a RecyclerView row. The constructor binds the six view fields
 * through ButterKnife and keeps a context. bindGoods then writes the bean's image, title, coupon
 * value, price and sales count into those fields, showing the flag block before the title only for
 * items whose is_tmall is 0.
 */
package com.jalretro.shoppingguide.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.model.GoodsNormalBean;
import com.jalretro.shoppingguide.util.format.PriceFormatter;
import com.jalretro.shoppingguide.util.picload.ImageLoader;

/**
 * 描述：商品显示数据holder
 * 类名：SnapUpGoodsListLinearVH
 */
public class SnapUpGoodsListLinearVH extends RecyclerView.ViewHolder{
    @Bind(R.id.item_snap_recycler_image_goods_pic)
    ImageView item_snap_recycler_image_goods_pic;
    /*商品优惠券价格*/
    @Bind(R.id.item_snap_recycler_tv_goods_coupon)
    TextView item_snap_recycler_tv_goods_coupon;
    /*商品名称前的标志*/
    @Bind(R.id.item_snap_recycler_linear_new_flag)
    LinearLayout item_snap_recycler_linear_new_flag;
    /*商品名称*/
    @Bind(R.id.item_snap_recycler_tv_goods_name)
    TextView item_snap_recycler_tv_goods_name;
    /*商品价格*/
    @Bind(R.id.item_snap_recycler_tv_goods_price)
    TextView item_snap_recycler_tv_goods_price;
    /*商品销量*/
    @Bind(R.id.item_snap_recycler_tv_sale_num)
    TextView item_snap_recycler_tv_sale_num;

    private Context context;

    public void bindGoods(GoodsNormalBean bean, int position) {

        ImageLoader.loadImage(context, bean.getImage(), item_snap_recycler_image_goods_pic);

        // An is_tmall of 0 pads the title with two full-width spaces and a tab and shows the flag
        // block. Any other value, such as 1, shows the plain title and hides the block with GONE,
        // so it takes no space in the row.
        if (bean.getIs_tmall() == 0) {
            //名称前留出标志的位置
            item_snap_recycler_tv_goods_name.setText("\u3000\u3000\t" + bean.getTitle());
            item_snap_recycler_linear_new_flag.setVisibility(View.VISIBLE);
        } else {
            item_snap_recycler_tv_goods_name.setText(bean.getTitle());
            item_snap_recycler_linear_new_flag.setVisibility(View.GONE);
        }
        item_snap_recycler_tv_goods_coupon.setText(PriceFormatter.formatPrice(bean.getCoupon_value()));
        item_snap_recycler_tv_sale_num.setText(bean.getSell_num());
        item_snap_recycler_tv_goods_price.setText(PriceFormatter.formatPrice(bean.getPrice()));
    }

    public SnapUpGoodsListLinearVH(View itemView, Context context) {
        // ButterKnife.bind runs right after super so the fields are set before any bindGoods call.
        // The context kept here is the one ImageLoader uses.
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }
}
