package com.dradenor.yike.mvp.plugin.bar;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the time since the lesson started (up to its length, when known) in the bar's timer view,
 * each second while started and the page is in front.
 */
public class LiveTimerManager extends AbsLiveTimerManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView timeView;
    private final long startMillis;
    private final long totalMillis;
    private boolean started;
    private boolean stopped;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            show();
            handler.postDelayed(this, 1000);
        }
    };

    public LiveTimerManager(Activity activity, TextView timeView, long startMillis, long totalMillis, boolean isXinControllerBar) {
        this.timeView = timeView;
        this.startMillis = startMillis;
        this.totalMillis = totalMillis;
    }

    void show() {
        if (timeView == null || startMillis <= 0) {
            return;
        }
        long elapsed = Math.max(0, System.currentTimeMillis() - startMillis);
        if (totalMillis > 0) {
            elapsed = Math.min(elapsed, totalMillis);
        }
        long s = elapsed / 1000;
        timeView.setText(String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
    }

    @Override
    public void startTime() {
        started = true;
        if (!stopped) {
            handler.removeCallbacks(tick);
            tick.run();
        }
    }

    @Override
    public void stopTime() {
        started = false;
        handler.removeCallbacks(tick);
    }

    @Override
    public void release() {
        stopTime();
    }

    @Override
    public void barTimerOnStop() {
        stopped = true;
        handler.removeCallbacks(tick);
    }

    @Override
    public void barTimerOnResume() {
        stopped = false;
        if (started) {
            startTime();
        }
    }
}
