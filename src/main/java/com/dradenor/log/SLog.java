package com.dradenor.log;

import android.util.Log;

/** The SDKs' log. */
public final class SLog {
    private SLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
