package com.baidu.homework.livecommon.util;

import android.os.SystemClock;

/** Drops a second tap that follows the last one too closely. */
public final class ClickUtil {
    private static final long MIN_GAP_MS = 500;
    private static long lastClick = -MIN_GAP_MS;

    private ClickUtil() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // A clock behind the last tap (a new test's Robolectric clock) counts as a fresh start.
        boolean fast = now >= lastClick && now - lastClick < MIN_GAP_MS;
        if (!fast) {
            lastClick = now;
        }
        return fast;
    }
}
