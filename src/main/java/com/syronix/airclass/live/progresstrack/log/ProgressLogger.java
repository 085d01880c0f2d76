package com.syronix.airclass.live.progresstrack.log;

import android.util.Log;

/** The watch-progress log: one tagged line each. */
public final class ProgressLogger {
    private ProgressLogger() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
