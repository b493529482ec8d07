/*
 * Binds the three view fields of a HeaderVHSearchGoods by resource id from source, casting each to
 * its field type, and nulls them again in unbind.
 */
package com.jalretro.shoppingguide.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app165578.R;

public class HeaderVHSearchGoods$$ViewBinder<T extends HeaderVHSearchGoods> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The field mRecyclerViewHot is filled from the id recycler_header_search, so the field
        // name and the id differ here.
        target.mRecyclerViewHot = (RecyclerView) finder.castView((View) finder.findRequiredView(
                source, R.id.recycler_header_search, "field 'mRecyclerViewHot'"), R.id.recycler_header_search, "field 'mRecyclerViewHot'");
        target.scroll_header_search = (ScrollView) finder.castView((View) finder.findRequiredView(
                source, R.id.scroll_header_search, "field 'scroll_header_search'"), R.id.scroll_header_search, "field 'scroll_header_search'");
        target.linear_heard_sear_remind = (LinearLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.linear_heard_sear_remind, "field 'linear_heard_sear_remind'"), R.id.linear_heard_sear_remind, "field 'linear_heard_sear_remind'");
    }

    @Override
    public void unbind(T target) {
        // Nulling these releases the holder's view references. They stay null until bind runs
        // again.
        target.mRecyclerViewHot = null;
        target.scroll_header_search = null;
        target.linear_heard_sear_remind = null;
    }
}
