package com.syronix.log;

import android.util.Log;

/** The room views' plain log line. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void log(String message) {
        Log.i("LogUtil", message);
    }
}
