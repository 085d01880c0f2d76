package com.syronix.airclass.flutter;

import android.util.Log;

/** Log lines of the Flutter pages. */
public final class FlutterLog {
    private FlutterLog() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
