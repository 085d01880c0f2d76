package com.dradenor.yike.mvp.plugin.common.util;

import android.os.CountDownTimer;

/** Counts down in whole seconds, telling the adapter each second and at the end. */
public class ClockCountDownHelper {
    private ClockAdapter adapter;
    private CountDownTimer timer;

    public static class ClockAdapter {
        public void countDownTime(long timeSeconds, String text) {
        }

        public void countDownFinish() {
        }
    }

    public void setClockAdapter(ClockAdapter adapter) {
        this.adapter = adapter;
    }

    public void start(long millis) {
        release();
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                long seconds = (left + 999) / 1000;
                if (adapter != null) {
                    adapter.countDownTime(seconds, String.valueOf(seconds));
                }
            }

            @Override
            public void onFinish() {
                if (adapter != null) {
                    adapter.countDownFinish();
                }
            }
        };
        timer.start();
    }

    public void release() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Stops the count down; the helper can be started again. */
    public void clear() {
        release();
    }
}
