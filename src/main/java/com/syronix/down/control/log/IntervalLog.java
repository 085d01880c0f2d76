package com.syronix.down.control.log;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** A log for frequent events: each tag is written at most once per interval. */
public final class IntervalLog {
    private static final Map<String, Long> LAST = new HashMap<>();

    private IntervalLog() {
    }

    public static synchronized void log(String tag, long intervalMs, String msg) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST.get(tag);
        if (last == null || now - last >= intervalMs) {
            LAST.put(tag, now);
            Log.i(tag.trim(), msg);
        }
    }
}
