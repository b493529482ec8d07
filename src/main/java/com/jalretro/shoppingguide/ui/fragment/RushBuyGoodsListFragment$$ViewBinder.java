/*
 * Connects the fragment to the views in its inflated layout. bind looks up each of eight view ids
 * in the source, casts the result to its field's type and stores it on the fragment. unbind clears
 * the same eight fields. RushBuyGoodsListFragment triggers bind through ButterKnife.bind in
 * onCreateView and unbind through ButterKnife.unbind in onDestroyView, so the fields are only
 * usable between those two calls.
 */
package com.jalretro.shoppingguide.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.ui.widget.BetterRecyclerView;

public class RushBuyGoodsListFragment$$ViewBinder<T extends RushBuyGoodsListFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when an id is absent from the source. The quoted "field '...'" text
     * is the description ButterKnife puts in that error, and castView reuses it when the view's
     * type doesn't fit the field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.recyclerGoodsList = finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
        target.mSwipeToLoadLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.imageErrorReminder = finder.castView((View) finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.tvErrorReminder = finder.castView((View) finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.btnErrorReload = finder.castView((View) finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
        target.linearErrorReload = finder.castView((View) finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearLoading = finder.castView((View) finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
        target.relativeEmptyBase = finder.castView((View) finder.findRequiredView(source, R.id.relative_empty_base, "field 'relativeEmptyBase'"), R.id.relative_empty_base, "field 'relativeEmptyBase'");
    }

    /**
     * Nulls every field that bind set, so the fragment keeps no reference to a destroyed view
     * tree. Until bind runs again, the fragment's getters for these views return null.
     */
    @Override
    public void unbind(T target) {
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.linearLoading = null;
        target.relativeEmptyBase = null;
    }
}
