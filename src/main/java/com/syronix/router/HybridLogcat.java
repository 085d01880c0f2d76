package com.syronix.router;

import android.util.Log;

/** The router's log, with String.format messages. */
public final class HybridLogcat {
    private static final String TAG = "HybridRouter";

    private HybridLogcat() {
    }

    public static void e(String format, Object... args) {
        Log.e(TAG, String.format(format, args));
    }

    public static void d(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }
}
