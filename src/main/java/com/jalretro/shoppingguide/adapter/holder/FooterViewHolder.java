/*
 * List footer holder that shows either a loading state, with a visible progress bar, or a no-more
 * state, with the bar hidden. Either state can take custom text or fall back to a string resource.
 */
package com.jalretro.shoppingguide.adapter.holder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dataoke.shoppingguide.app165578.R;

/**
 * 列表尾部：加载中 / 没有更多
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {

    /** 已加载完，没有更多 */
    public static final int STATUS_NO_MORE = 10;

    /**
     * Used only to read the default footer strings.
     */
    private Activity activity;
    private ProgressBar progressBar;
    private TextView textView;

    public FooterViewHolder(View view, Activity activity) {
        super(view);
        this.activity = activity;
        //宽度填满，高度自适应
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        progressBar = (ProgressBar) view.findViewById(R.id.footer_load_progress);
        textView = (TextView) view.findViewById(R.id.footer_load_text);
    }

    /**
     * @param status 10 = 没有更多（text 为空时显示默认文字），其他 = 加载中
     */
    public void setStatus(int status, String text) {
        // Only 10 means "no more"; any other value, including 0, shows the loading state.
        if (status == STATUS_NO_MORE) {
            progressBar.setVisibility(View.GONE);
            // A null or empty text falls back to the default string for the state.
            textView.setText(TextUtils.isEmpty(text) ? activity.getString(R.string.every_footer_no_more) : text);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            textView.setText(TextUtils.isEmpty(text) ? activity.getString(R.string.every_footer_loading) : text);
        }
    }
}
