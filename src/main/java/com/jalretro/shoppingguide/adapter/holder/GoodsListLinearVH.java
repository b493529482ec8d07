/*
 * Shows one goods item in a row of a linear list. The constructor binds the row's views and keeps
 * a context, and bindData copies a GoodsNormalBean into those views on each bind. The main picture
 * goes through ImageLoader and the tag icon through Glide, prices go through PriceFormatter, and
 * flags on the bean decide which tags are visible.
 */
package com.jalretro.shoppingguide.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.model.GoodsNormalBean;
import com.jalretro.shoppingguide.util.format.PriceFormatter;
import com.jalretro.shoppingguide.util.picload.ImageLoader;

public class GoodsListLinearVH extends RecyclerView.ViewHolder {
    @Bind(R.id.item_recycler_goods_pic)
    ImageView item_recycler_goods_pic;//商品图片
    @Bind(R.id.item_normal_double_eleven_tag)
    ImageView item_normal_double_eleven_tag;//双十一标签
    @Bind(R.id.item_recycler_goods_price_youhui)
    TextView item_recycler_goods_price_youhui;//商品优惠价格
    @Bind(R.id.item_recycler_goods_name)
    TextView item_recycler_goods_name;//商品名称
    @Bind(R.id.item_normal_recycler_linear_video_tag)
    LinearLayout item_normal_recycler_linear_video_tag;//视频商品标签
    @Bind(R.id.item_recycler_goods_price1)
    TextView item_recycler_goods_price1;//商品价格
    @Bind(R.id.item_normal_recycler_tv_goods_price_tag)
    TextView item_normal_recycler_tv_goods_price_tag;//商品价格标签
    @Bind(R.id.item_recycler_goods_volume)
    TextView item_recycler_goods_volume;//销量
    @Bind(R.id.item_recycler_linear_new_flag)
    LinearLayout item_recycler_linear_new_flag;//新品标签

    private Context context;

    /**
     * ButterKnife.bind fills the annotated fields from itemView here, and bindData relies on all
     * of them being non-null.
     */
    public GoodsListLinearVH(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    /**
     * Every optional view gets its visibility or text set in both branches. A recycled holder
     * keeps whatever the previous item left, so skipping the else side would carry tags over from
     * an earlier row.
     */
    public void bindData(GoodsNormalBean bean) {
        ImageLoader.loadImage(context, bean.getImage(), item_recycler_goods_pic);
        item_recycler_goods_price_youhui.setText(PriceFormatter.formatPrice(bean.getCoupon_value()));
        item_recycler_goods_price1.setText(PriceFormatter.formatPrice(bean.getPrice()));
        item_recycler_goods_volume.setText(bean.getSell_num());
        if (bean.getIs_video() == 1) {
            item_normal_recycler_linear_video_tag.setVisibility(View.VISIBLE);
        } else {
            item_normal_recycler_linear_video_tag.setVisibility(View.GONE);
        }
        // When is_new is 0, the new-item flag is shown and the title is prefixed with two
        // ideographic spaces (U+3000) and a tab, which indent its first line. Any other value
        // shows the plain title and hides the flag.
        if (bean.getIs_new() == 0) {
            item_recycler_goods_name.setText("\u3000\u3000\t" + bean.getTitle());
            item_recycler_linear_new_flag.setVisibility(View.VISIBLE);
        } else {
            item_recycler_goods_name.setText(bean.getTitle());
            item_recycler_linear_new_flag.setVisibility(View.GONE);

        }
        //双十一
        String goods_tag_icon = bean.getGoods_tag_icon();
        // TextUtils.isEmpty is true for both null and an empty string, so either one hides the tag
        // image instead of loading nothing into it.
        if (!TextUtils.isEmpty(goods_tag_icon)) {
            item_normal_double_eleven_tag.setVisibility(View.VISIBLE);
            Glide.with(context).load(goods_tag_icon).into(item_normal_double_eleven_tag);
        } else {
            item_normal_double_eleven_tag.setVisibility(View.GONE);
        }
        //商品标签
        if (!TextUtils.isEmpty(bean.getPrice_tag())) {
            item_normal_recycler_tv_goods_price_tag.setText(bean.getPrice_tag());
        } else {
            // When the bean has no price tag, the label falls back to the today_price_tag string
            // resource.
            item_normal_recycler_tv_goods_price_tag.setText(R.string.today_price_tag);
        }
    }
}
