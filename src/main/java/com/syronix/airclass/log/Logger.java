package com.syronix.airclass.log;

import android.util.Log;

/** The class-room and study pages' log: getLogger() writes tagged lines, report records an event. */
public final class Logger {
    public static final Logger INSTANCE = new Logger();
    private final TagLog log = new TagLog();

    private Logger() {
    }

    public TagLog getLogger() {
        return log;
    }

    public void report(String tag, String key, String value) {
        Log.i(tag, "report " + key + "=" + value);
    }

    public static final class TagLog {
        public void i(String tag, String msg) {
            Log.i(tag, msg);
        }

        public void e(String tag, String msg) {
            Log.e(tag, msg);
        }
    }
}
