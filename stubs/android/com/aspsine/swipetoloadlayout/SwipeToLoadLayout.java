// Small stand-in for the SwipeToLoadLayout library (com.aspsine:swipetoloadlayout, served by no registry):
// a FrameLayout around a target view (id "swipe_target"). Pulling the target down past a threshold while it
// cannot scroll up, or setRefreshing(true), starts a refresh and calls OnRefreshListener.onRefresh();
// a small header text shows the pull / refreshing state.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Unlike the library, which takes its refresh header and load-more footer from child views with
 * the ids swipe_refresh_header and swipe_load_more_footer and also offers load-more, this stub
 * builds its own TextView header and handles only pull-to-refresh.
 */
public class SwipeToLoadLayout extends FrameLayout {

    private final TextView header;
    private final int touchSlop;
    private final int threshold;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean refreshEnabled = true;
    private View target;
    private float downY;
    private boolean dragging;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        threshold = (int) (64 * density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(Color.parseColor("#666666"));
        header.setBackgroundColor(Color.parseColor("#F2F2F2"));
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (40 * density), Gravity.TOP));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    /** true starts a refresh (calls onRefresh once, unless one is running); false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing == this.refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            header.setText("正在刷新...");
            header.setVisibility(VISIBLE);
            header.bringToFront();
            if (listener != null) {
                listener.onRefresh();
            }
        } else {
            header.setVisibility(GONE);
        }
    }

    private View target() {
        if (target == null) {
            int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
            target = id != 0 ? findViewById(id) : null;
            if (target == null) {
                for (int i = 0; i < getChildCount() && target == null; i++) {
                    if (getChildAt(i) != header) {
                        target = getChildAt(i);
                    }
                }
            }
        }
        return target;
    }

    private boolean canPull() {
        View t = target();
        return refreshEnabled && !refreshing && isEnabled() && t != null && !t.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE: {
                float pulled = ev.getY() - downY;
                if (!dragging && pulled > touchSlop && canPull()) {
                    dragging = true;
                }
                if (dragging) {
                    float offset = Math.max(0, pulled / 2);
                    target().setTranslationY(offset);
                    header.setText(offset >= threshold ? "释放立即刷新" : "下拉刷新");
                    header.setVisibility(offset > 0 ? VISIBLE : GONE);
                    header.bringToFront();
                }
                return dragging;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!dragging) {
                    return false;
                }
                dragging = false;
                boolean pastThreshold = target().getTranslationY() >= threshold;
                target().animate().translationY(0).setDuration(200).start();
                header.setVisibility(GONE);
                if (pastThreshold && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    setRefreshing(true);
                }
                return true;
            }
        }
        return super.onTouchEvent(ev);
    }
}
