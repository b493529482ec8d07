/*
 * Copies views from an inflated layout into the nine bound fields of an IndexDdqFragment, then
 * clears them again. bind looks up each view by resource id and casts it to the field's declared
 * type. unbind sets the same nine fields back to null. IndexDdqFragment calls ButterKnife.bind
 * from onCreateView and ButterKnife.unbind from onDestroyView, and ButterKnife routes those calls
 * to these two methods.
 */
package com.jalretro.shoppingguide.ui.fragment.index;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.ui.widget.HackyViewPager;

/**
 * Auto generated view file for use with ButterKnife.
 */
public class IndexDdqFragment$$ViewBinder<T extends IndexDdqFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error carrying the "field '...'" text if the layout has no
     * view with that id. castView fails the same way if the view is not of the field's type. A
     * layout change that breaks a field therefore shows up at bind time, not when the field is
     * first used.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.viewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
        target.tab = finder.castView((View) finder.findRequiredView(source, R.id.tab, "field 'tab'"), R.id.tab, "field 'tab'");
        target.relativeTabBac = finder.castView((View) finder.findRequiredView(source, R.id.relative_tab_bac, "field 'relativeTabBac'"), R.id.relative_tab_bac, "field 'relativeTabBac'");
        target.tvTitleRushBuy = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_rush_buy, "field 'tvTitleRushBuy'"), R.id.tv_title_rush_buy, "field 'tvTitleRushBuy'");
        target.linearLoading = finder.castView((View) finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
        target.imageErrorReminder = finder.castView((View) finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.tvErrorReminder = finder.castView((View) finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.btnErrorReload = finder.castView((View) finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
        target.linearErrorReload = finder.castView((View) finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
    }

    /**
     * Must clear exactly the fields that bind set, so the fragment keeps no references into a
     * destroyed view tree.
     */
    @Override
    public void unbind(T target) {
        target.viewpager = null;
        target.tab = null;
        target.relativeTabBac = null;
        target.tvTitleRushBuy = null;
        target.linearLoading = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
