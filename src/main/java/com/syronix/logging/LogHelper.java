package com.syronix.logging;

import android.util.Log;

/** The courseware download's log. */
public final class LogHelper {
    private static final String TAG = "LiveDown";

    private LogHelper() {
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }
}
