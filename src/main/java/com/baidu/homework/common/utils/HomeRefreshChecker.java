package com.baidu.homework.common.utils;

import android.app.Activity;
import android.os.SystemClock;

/** Tells the home when it has been away long enough to refresh. */
public final class HomeRefreshChecker {
    public interface Callback {
        void onRefresh(Integer reason);
    }

    /** The home pages refresh when the user comes back after this long. */
    public static final long REFRESH_AFTER_MS = 30 * 60 * 1000L;
    private static long lastCheck;

    private HomeRefreshChecker() {
    }

    /** Calls back when the home was last seen more than REFRESH_AFTER_MS ago. */
    public static void check(Activity activity, Callback callback) {
        long now = SystemClock.elapsedRealtime();
        if (lastCheck != 0 && now - lastCheck > REFRESH_AFTER_MS && callback != null) {
            callback.onRefresh(1);
        }
        lastCheck = now;
    }
}
