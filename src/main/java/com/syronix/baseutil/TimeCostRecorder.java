package com.syronix.baseutil;

import android.os.SystemClock;
import android.util.Log;

/** Times one piece of work of the calling thread: start with its start time, end logs how long it took. */
public final class TimeCostRecorder {
    private static final ThreadLocal<Long> START = new ThreadLocal<>();

    private TimeCostRecorder() {
    }

    public static void start(long elapsedRealtime) {
        START.set(elapsedRealtime);
    }

    public static void end() {
        Long start = START.get();
        START.remove();
        if (start != null) {
            Log.d("TimeCostRecorder", Thread.currentThread().getName() + " took "
                    + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
