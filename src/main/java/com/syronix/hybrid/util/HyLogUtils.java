package com.syronix.hybrid.util;

import android.util.Log;

/** The hybrid module's log. */
public final class HyLogUtils {
    public static final Logger logger = new Logger("Hybrid");

    private HyLogUtils() {
    }

    public static final class Logger {
        private final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        public void e(String msg) {
            Log.e(tag, msg);
        }

        public void w(Throwable error) {
            Log.w(tag, error);
        }

        public void d(String format, Object... args) {
            Log.d(tag, String.format(format, args));
        }
    }
}
