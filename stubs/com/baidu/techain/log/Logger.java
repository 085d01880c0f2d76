// Stand-in for the Baidu techain (device-security) SDK's logger: formats and writes to logcat.
package com.baidu.techain.log;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }

    public static void error(String tag, String format, Object[] args) {
        Log.e(tag, String.format(format, args));
    }
}
