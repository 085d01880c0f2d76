package com.dradenor.approve;

import android.util.Log;

/** The one-key login's log lines. */
public final class YKLog {
    private YKLog() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
