package com.syronix.common.logger;

import android.util.Log;

/** Writes error lines to logcat. */
public final class LogcatHelper {
    private static final String TAG = "LogcatHelper";

    private LogcatHelper() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable error) {
        Log.e(TAG, String.valueOf(msg), error);
    }
}
