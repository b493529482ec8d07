/*
 * Copies the tab container, divider, tab row and pager of an IndexNineNineFragment from its layout
 * into bound fields, and clears them on unbind.
 */
package com.jalretro.shoppingguide.ui.fragment.index;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app165578.R;

/**
 * Auto generated view file for use with ButterKnife.
 */
public class IndexNineNineFragment$$ViewBinder<T extends IndexNineNineFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tab = finder.castView((View) finder.findRequiredView(source, R.id.tab, "field 'tab'"), R.id.tab, "field 'tab'");
        // viewCutLine is declared as a plain View, so the found view is assigned without castView.
        target.viewCutLine = (View) finder.findRequiredView(source, R.id.view_cut_line, "field 'viewCutLine'");
        target.linearTab = finder.castView((View) finder.findRequiredView(source, R.id.linear_tab, "field 'linearTab'"), R.id.linear_tab, "field 'linearTab'");
        target.viewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    }

    /**
     * Clearing these lets the fragment drop its view references after onDestroyView.
     */
    @Override
    public void unbind(T target) {
        target.tab = null;
        target.viewCutLine = null;
        target.linearTab = null;
        target.viewpager = null;
    }
}
