/*
 * Connects each view of the list item layout to the matching field of an XbtjListVH, and clears
 * those fields again. bind finds every view by its R.id inside source through the ButterKnife
 * Finder, casts it to the field's declared type and stores it on target. unbind sets the same
 * fields back to null. bind must run before the holder reads any of its view fields, and after
 * unbind every one of them is null until bind runs again.
 */
package com.jalretro.shoppingguide.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.ui.widget.AvatarCircleImageView;
import com.jalretro.shoppingguide.ui.widget.richtext.XcRichText;
import com.xckj.video.JCVideoPlayer;

import im.delight.android.webview.AdvancedWebView;

/**
 * The binder is typed on T so it serves XbtjListVH and any subclass. The fields it writes have no
 * access modifier, so they are package-visible, which is why this class sits in the holder's
 * package.
 */
public class XbtjListVH$$ViewBinder<T extends XbtjListVH> implements ButterKnife.ViewBinder<T> {

    /**
     * Performs twenty-two lookups in a fixed order, each a findRequiredView followed by castView.
     * The string passed with each id only labels the field in the error ButterKnife raises when a
     * view is missing or has the wrong type. The first such failure ends the bind, leaving the
     * fields after it unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup; it only carries the found view into
        // the cast on the next statement.
        View view;
        view = (View) finder.findRequiredView(source,
                R.id.item_xbtj_linear_header_name_time, "field 'item_xbtj_linear_header_name_time'");
        target.item_xbtj_linear_header_name_time = (LinearLayout) finder
                .castView(view, R.id.item_xbtj_linear_header_name_time,
                        "field 'item_xbtj_linear_header_name_time'");
        // This label names img_xb_avatar, the holder's field, rather than the view id, because the
        // message identifies the field being filled.
        view = (View) finder.findRequiredView(source,
                R.id.item_xbtj_circle_image_xb_avatar, "field 'img_xb_avatar'");
        target.img_xb_avatar = (AvatarCircleImageView) finder
                .castView(view, R.id.item_xbtj_circle_image_xb_avatar, "field 'img_xb_avatar'");
        view = (View) finder.findRequiredView(source,
                R.id.item_xbtj_tv_xb_name, "field 'item_xbtj_tv_xb_name'");
        target.item_xbtj_tv_xb_name = (TextView) finder
                .castView(view, R.id.item_xbtj_tv_xb_name, "field 'item_xbtj_tv_xb_name'");
        view = (View) finder.findRequiredView(source,
                R.id.item_xbtj_tv_recommend_time, "field 'item_xbtj_tv_recommend_time'");
        target.item_xbtj_tv_recommend_time = (TextView) finder
                .castView(view, R.id.item_xbtj_tv_recommend_time, "field 'item_xbtj_tv_recommend_time'");
        view = (View) finder.findRequiredView(source,
                R.id.item_xbtj_linear_title, "field 'item_xbtj_linear_title'");
        target.item_xbtj_linear_title = (LinearLayout) finder.castView(view, R.id.item_xbtj_linear_title,
                "field 'item_xbtj_linear_title'");
        view = (View) finder
                .findRequiredView(source, R.id.item_xbtj_linear_web_base, "field 'item_xbtj_linear_web_base'");
        target.item_xbtj_linear_web_base = (LinearLayout) finder.castView(view, R.id.item_xbtj_linear_web_base,
                "field 'item_xbtj_linear_web_base'");
        // Cast to AdvancedWebView, which the holder uses for the item's HTML text; a layout that
        // declares a plain WebView under this id fails the cast here.
        view = (View) finder.findRequiredView(source,
                R.id.item_xbtj_web_main, "field 'item_xbtj_web_main'");
        target.item_xbtj_web_main = (AdvancedWebView) finder
                .castView(view, R.id.item_xbtj_web_main, "field 'item_xbtj_web_main'");
        view = (View) finder.findRequiredView(source,
                R.id.item_xbtj_richtv_content, "field 'item_xbtj_richtv_content'");
        target.item_xbtj_richtv_content = (XcRichText) finder
                .castView(view, R.id.item_xbtj_richtv_content, "field 'item_xbtj_richtv_content'");
        view = (View) finder.findRequiredView(source,
                R.id.item_xbtj_tv_content, "field 'item_xbtj_tv_content'");
        target.item_xbtj_tv_content = (TextView) finder.castView(view, R.id.item_xbtj_tv_content,
                "field 'item_xbtj_tv_content'");
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_linear_recommend_detail,
                "field 'item_xbtj_linear_recommend_detail'");
        target.item_xbtj_linear_recommend_detail = (LinearLayout) finder
                .castView(view, R.id.item_xbtj_linear_recommend_detail, "field 'item_xbtj_linear_recommend_detail'");
        // The cover image is bound like every other view; whether it is shown depends on the bean
        // and the item type in the holder's bindData.
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_img_cover, "field 'item_xbtj_img_cover'");
        target.item_xbtj_img_cover = (ImageView) finder.castView(view, R.id.item_xbtj_img_cover,
                "field 'item_xbtj_img_cover'");
        view = (View) finder
                .findRequiredView(source, R.id.item_xbtj_linear_recycler_goods_pic_base,
                        "field 'item_xbtj_linear_recycler_goods_pic_base'");
        // Although the id and field name contain linear, the field is declared as RelativeLayout,
        // so the layout must put a RelativeLayout or a subclass under this id.
        target.item_xbtj_linear_recycler_goods_pic_base = (RelativeLayout) finder.castView(view, R.id
                .item_xbtj_linear_recycler_goods_pic_base, "field 'item_xbtj_linear_recycler_goods_pic_base'");
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_recycler_goods_pic,
                "field 'item_xbtj_recycler_goods_pic'");
        // The picture strip recycler is bound here with no layout manager or adapter; the holder's
        // setGoodsPics attaches both later.
        target.item_xbtj_recycler_goods_pic = (RecyclerView) finder.castView(view, R.id
                .item_xbtj_recycler_goods_pic, "field 'item_xbtj_recycler_goods_pic'");
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_linear_goods_detail,
                "field 'item_xbtj_linear_goods_detail'");
        target.item_xbtj_linear_goods_detail = (LinearLayout) finder.castView(view, R.id.item_xbtj_linear_goods_detail,
                "field 'item_xbtj_linear_goods_detail'");
        view = (View) finder
                .findRequiredView(source, R.id.item_xbtj_tv_goods_name, "field 'item_xbtj_tv_goods_name'");
        target.item_xbtj_tv_goods_name = (TextView) finder.castView(view, R.id.item_xbtj_tv_goods_name,
                "field 'item_xbtj_tv_goods_name'");
        view = (View) finder
                .findRequiredView(source, R.id.item_xbtj_tv_sales_volume, "field 'item_xbtj_tv_sales_volume'");
        target.item_xbtj_tv_sales_volume = (TextView) finder.castView(view, R.id.item_xbtj_tv_sales_volume,
                "field 'item_xbtj_tv_sales_volume'");
        view = (View) finder
                .findRequiredView(source, R.id.item_xbtj_tv_goods_price, "field 'item_xbtj_tv_goods_price'");
        target.item_xbtj_tv_goods_price = (TextView) finder.castView(view, R.id.item_xbtj_tv_goods_price,
                "field 'item_xbtj_tv_goods_price'");
        view = (View) finder
                .findRequiredView(source, R.id.item_xbtj_tv_goods_coupon, "field 'item_xbtj_tv_goods_coupon'");
        target.item_xbtj_tv_goods_coupon = (TextView) finder.castView(view, R.id.item_xbtj_tv_goods_coupon,
                "field 'item_xbtj_tv_goods_coupon'");
        // Only the player view is bound here; it is set up for a specific video URL later, in the
        // holder's bindData.
        view = (View) finder
                .findRequiredView(source, R.id.item_xbtj_video_player, "field 'item_xbtj_video_player'");
        target.item_xbtj_video_player = (JCVideoPlayer) finder.castView(view, R.id.item_xbtj_video_player,
                "field 'item_xbtj_video_player'");
        view = (View) finder.findRequiredView(source, R.id.item_xbtj_linear_praise,
                "field 'item_xbtj_linear_praise'");
        target.item_xbtj_linear_praise = (LinearLayout) finder.castView(view, R.id.item_xbtj_linear_praise,
                "field 'item_xbtj_linear_praise'");
        view = (View) finder
                .findRequiredView(source, R.id.item_xbtj_img_praise, "field 'item_xbtj_img_praise'");
        target.item_xbtj_img_praise = (ImageView) finder.castView(view, R.id.item_xbtj_img_praise,
                "field 'item_xbtj_img_praise'");
        view = (View) finder
                .findRequiredView(source, R.id.item_xbtj_tv_praise_num, "field 'item_xbtj_tv_praise_num'");
        target.item_xbtj_tv_praise_num = (TextView) finder.castView(view, R.id.item_xbtj_tv_praise_num,
                "field 'item_xbtj_tv_praise_num'");
    }

    /**
     * Clears exactly the twenty-two fields that bind filled, so the holder no longer references
     * the item views; listeners and other holder state are left as they are.
     */
    @Override
    public void unbind(T target) {
        target.item_xbtj_linear_header_name_time = null;
        target.img_xb_avatar = null;
        target.item_xbtj_tv_xb_name = null;
        target.item_xbtj_tv_recommend_time = null;
        target.item_xbtj_linear_title = null;
        target.item_xbtj_linear_web_base = null;
        target.item_xbtj_web_main = null;
        target.item_xbtj_richtv_content = null;
        target.item_xbtj_tv_content = null;
        target.item_xbtj_linear_recommend_detail = null;
        target.item_xbtj_img_cover = null;
        target.item_xbtj_linear_recycler_goods_pic_base = null;
        target.item_xbtj_recycler_goods_pic = null;
        target.item_xbtj_linear_goods_detail = null;
        target.item_xbtj_tv_goods_name = null;
        target.item_xbtj_tv_sales_volume = null;
        target.item_xbtj_tv_goods_price = null;
        target.item_xbtj_tv_goods_coupon = null;
        target.item_xbtj_video_player = null;
        target.item_xbtj_linear_praise = null;
        target.item_xbtj_img_praise = null;
        target.item_xbtj_tv_praise_num = null;
    }

}
