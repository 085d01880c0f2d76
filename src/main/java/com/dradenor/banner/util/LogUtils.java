/*
 * Thin wrappers over android.util.Log under one fixed tag; while DEBUG is false every call returns
 * without logging.
 */
package com.dradenor.banner.util;

import android.util.Log;

public class LogUtils {
    /**
     * Compile-time false, so each if body below is dead and no message ever reaches logcat.
     */
    private static final boolean DEBUG = false;
    public static final String TAG = "banner_log";

    public static void e(String msg) {
        if (DEBUG) {
            Log.e(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (DEBUG) {
            Log.w(TAG, msg);
        }
    }

    public static void v(String msg) {
        if (DEBUG) {
            Log.w(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (DEBUG) {
            Log.i(TAG, msg);
        }
    }
}
