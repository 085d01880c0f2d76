package com.syronix.debug;

import android.util.Log;

/** Debug lines of the hybrid library. */
public class DebugLog {
    private static final String TAG = "DebugLog";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
