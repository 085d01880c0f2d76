package com.syronix.yike.book.webfloat;

import android.os.SystemClock;

/** Lets one tap through per second, so repeated taps don't stack dialogs. */
public final class ClickGuard {
    private static final long INTERVAL_MS = 1000;
    private static long lastPass = -INTERVAL_MS;

    private ClickGuard() {
    }

    /** True when the last tap let through was less than a second ago; else lets this one through. */
    public static boolean isBlocked() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastPass < INTERVAL_MS) {
            return true;
        }
        lastPass = now;
        return false;
    }
}
