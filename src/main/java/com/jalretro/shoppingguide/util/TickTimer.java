package com.jalretro.shoppingguide.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 倒计时：在主线程每隔 countDownInterval 回调 onTick(剩余毫秒)，到 0 时回调一次 onFinish()
 */
public abstract class TickTimer {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final long millisInFuture;
    private final long countDownInterval;
    private long stopTimeInFuture;
    private boolean cancelled;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            synchronized (TickTimer.this) {
                if (cancelled) {
                    return;
                }
                long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    cancelled = true;
                    onFinish();
                    return;
                }
                long tickStart = SystemClock.elapsedRealtime();
                onTick(millisLeft);
                if (cancelled) {
                    return;
                }
                // 扣掉 onTick 自身耗时，最后一段不超过剩余时间
                long delay = countDownInterval - (SystemClock.elapsedRealtime() - tickStart);
                while (delay < 0) {
                    delay += countDownInterval;
                }
                HANDLER.postDelayed(this, Math.min(delay, millisLeft));
            }
        }
    };

    public TickTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval > 0 ? countDownInterval : 1;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public synchronized TickTimer start() {
        HANDLER.removeCallbacks(tick);
        cancelled = false;
        if (millisInFuture <= 0) {
            cancelled = true;
            onFinish();
            return this;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        HANDLER.post(tick);
        return this;
    }

    public synchronized void cancel() {
        cancelled = true;
        HANDLER.removeCallbacks(tick);
    }
}
