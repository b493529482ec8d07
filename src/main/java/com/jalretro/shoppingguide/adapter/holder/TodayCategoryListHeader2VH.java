/*
 * Holds the sort-order view of a category list header. The constructor finds the
 * GoodsListOrderByView by id and keeps the activity and its application context; showOrderView
 * makes that view visible.
 */
package com.jalretro.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.ui.widget.GoodsListOrderByView;

public class TodayCategoryListHeader2VH extends RecyclerView.ViewHolder {


    public GoodsListOrderByView orderView;//排序
    private Context context;
    private Activity activity;

    public void showOrderView() {
        orderView.setVisibility(View.VISIBLE);
    }

    public TodayCategoryListHeader2VH(View view, Activity activity) {

        super(view);
        ButterKnife.bind(this, view);
        this.context = activity.getApplicationContext();
        this.activity = activity;
        // Looked up with findViewById rather than a binding, so orderView is null if the layout
        // lacks this id.
        orderView = (GoodsListOrderByView) view.findViewById(R.id.item_order_view_today_category);

    }
}
