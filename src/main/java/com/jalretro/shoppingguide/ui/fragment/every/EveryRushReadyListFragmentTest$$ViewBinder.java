/*
 * Connects the list fragment's two view fields to views looked up by id in the given source, and
 * sets both back to null on unbind.
 */
package com.jalretro.shoppingguide.ui.fragment.every;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.ui.widget.BetterRecyclerView;

public class EveryRushReadyListFragmentTest$$ViewBinder<T extends EveryRushReadyListFragmentTest>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'");
    // castView hands the found view back as the field's declared type, and the quoted label only
    // names the field in the lookup's failure message.
    target.recyclerGoodsList = finder.castView(view, R.id.swipe_target, "field 'recyclerGoodsList'");

    view = finder.findRequiredView(source, R.id.linear_float_rush_to_top, "field 'linear_float_rush_to_top'");
    target.linear_float_rush_to_top = finder.castView(view, R.id.linear_float_rush_to_top, "field 'linear_float_rush_to_top'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerGoodsList = null;
    target.linear_float_rush_to_top = null;
  }
}
