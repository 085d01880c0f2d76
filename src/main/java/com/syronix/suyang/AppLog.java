package com.syronix.suyang;

import android.util.Log;

/** The app shell's log: Android's log under the caller's tag. */
public class AppLog {

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void infoFor(Class<?> cls, String msg) {
        info(cls.getSimpleName(), msg);
    }
}
