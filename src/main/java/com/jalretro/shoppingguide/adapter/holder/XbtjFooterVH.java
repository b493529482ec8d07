/*
 * Footer row of the Xbtj list that offers to load yesterday's goods. The constructor makes the row
 * span the list's width and finds the yesterday layout and button by id. The button does nothing
 * until setLoadYesterdayListener is called; after that, a tap calls
 * YesterdayPresenter.loadYesterday.
 */
package com.jalretro.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app165578.R;
import com.jalretro.shoppingguide.presenter.apresenter.YesterdayPresenter;

/**
 * 描述：Xbtj footer view holder
 * 类名：XbtjFooterVH
 */
public class XbtjFooterVH extends RecyclerView.ViewHolder {
    /*加载昨日商品按钮*/
    public Button loadYesterdayButton;

    public LinearLayout yesterdayLayout;
    private Context context;
    private Activity activity;

    public XbtjFooterVH(View view, Activity activity) {
        super(view);
        ButterKnife.bind(this, view);
        this.activity = activity;
        context = this.activity.getApplicationContext();

        //宽度填满，高度自适应
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));

        yesterdayLayout = (LinearLayout) view.findViewById(R.id.item_xbtj_linear_yesterday);
        loadYesterdayButton = (Button) view.findViewById(R.id.item_xbtj_btn_load_yesterday);
    }

    /**
     * Calling this again replaces the earlier listener rather than adding a second one.
     */
    public void setLoadYesterdayListener() {
        loadYesterdayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YesterdayPresenter.loadYesterday();
            }
        });
    }
}
