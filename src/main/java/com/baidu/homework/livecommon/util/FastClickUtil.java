package com.baidu.homework.livecommon.util;

import android.os.SystemClock;

/** Tells a second tap within half a second from a real one. */
public final class FastClickUtil {
    private static long lastClick;

    private FastClickUtil() {
    }

    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClick != 0 && now - lastClick < 500;
        lastClick = now;
        return fast;
    }
}
