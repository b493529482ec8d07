/*
 * Header holder for the daily rush list that only forces its view to full width and content
 * height.
 */
package com.jalretro.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 每日疯抢列表头部
 */
public class EveryRushListHeaderVH extends RecyclerView.ViewHolder {

    public EveryRushListHeaderVH(View view, Activity activity) {
        super(view);
        //宽度填满，高度自适应
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
    }
}
