package com.baidu.homework.router.serviceimpl;

import android.os.SystemClock;
import com.syronix.EFs.api.timer.TimerControl;

/** Counts time in intervals from start. */
public class TimerServiceImpl implements TimerControl {
    private long interval = 1000;
    private long startedAt;

    @Override
    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    @Override
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /** Whole intervals since start. */
    public long getTicks() {
        return startedAt == 0 || interval <= 0 ? 0 : (SystemClock.elapsedRealtime() - startedAt) / interval;
    }
}
