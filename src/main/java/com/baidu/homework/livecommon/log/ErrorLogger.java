package com.baidu.homework.livecommon.log;

import android.util.Log;
import com.baidu.homework.livecommon.logreport.LogReportManager;

/** Logs errors and keeps them for the log upload. */
public final class ErrorLogger {
    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    public static void log(String msg) {
        Log.w(TAG, String.valueOf(msg));
        LogReportManager.getInstance().add(msg);
    }

    public static void error(String msg) {
        log(msg);
    }

    public static void log(String msg, Throwable e) {
        log(msg + " " + e);
    }

    /** An error with what it was doing (values) or its exception. */
    public static void logError(String msg, Object... values) {
        log(msg + " " + java.util.Arrays.toString(values));
    }

    /** A debug line (tag and values), for logcat only. */
    public static void debug(String tag, Object... values) {
        Log.d(tag, java.util.Arrays.toString(values));
    }

    public static void logError(String msg) {
        error(msg);
    }

    public static void logException(Throwable e) {
        log(String.valueOf(e));
    }
}
