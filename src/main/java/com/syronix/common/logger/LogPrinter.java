package com.syronix.common.logger;

import android.util.Log;

/**
 * Prints a debug log line as "[prefix] tag msg: body".
 */
public final class LogPrinter {

    private LogPrinter() {
    }

    public static void print(String prefix, String tag, String msg, String body) {
        Log.d(tag, prefix + msg + ": " + body);
    }

    public static void printError(String prefix, String tag, String msg, Throwable tr) {
        Log.e(tag, prefix + msg, tr);
    }
}
