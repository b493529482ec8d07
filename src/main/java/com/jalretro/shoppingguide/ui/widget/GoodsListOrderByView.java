package com.jalretro.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 商品列表排序条：综合(0)、销量(1)、价格(2升序/3降序，再点切换)、最新(4)，选中项高亮
 */
public class GoodsListOrderByView extends LinearLayout {

    public interface OnOrderChangeListener {
        void onOrderChange(int order);
    }

    private static final int COLOR_NORMAL = Color.parseColor("#666666");
    private static final int COLOR_SELECTED = Color.parseColor("#FF4A4A");

    private final TextView tvDefault, tvSales, tvPrice, tvNewest;
    private OnOrderChangeListener listener;
    private int order = 0;

    public GoodsListOrderByView(Context context) {
        this(context, null);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        tvDefault = addChoice("综合");
        tvSales = addChoice("销量");
        tvPrice = addChoice("价格");
        tvNewest = addChoice("最新");
        tvDefault.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeOrder(0);
            }
        });
        tvSales.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeOrder(1);
            }
        });
        tvPrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 第一次点价格为升序，之后在升序/降序间切换
                changeOrder(order == 2 ? 3 : 2);
            }
        });
        tvNewest.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeOrder(4);
            }
        });
        updateViews();
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    public int getOrder() {
        return order;
    }

    /**
     * 显示另一个排序条选中的顺序，不回调
     */
    public void setOrder(int order) {
        this.order = order;
        updateViews();
    }

    private TextView addChoice(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, pad, 0, pad);
        addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return tv;
    }

    private void changeOrder(int newOrder) {
        if (newOrder == order) {
            return;
        }
        order = newOrder;
        updateViews();
        if (listener != null) {
            listener.onOrderChange(order);
        }
    }

    private void updateViews() {
        tvDefault.setTextColor(order == 0 ? COLOR_SELECTED : COLOR_NORMAL);
        tvSales.setTextColor(order == 1 ? COLOR_SELECTED : COLOR_NORMAL);
        tvPrice.setTextColor(order == 2 || order == 3 ? COLOR_SELECTED : COLOR_NORMAL);
        tvPrice.setText(order == 2 ? "价格↑" : order == 3 ? "价格↓" : "价格");
        tvNewest.setTextColor(order == 4 ? COLOR_SELECTED : COLOR_NORMAL);
    }
}
