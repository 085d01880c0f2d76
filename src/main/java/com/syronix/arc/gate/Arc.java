package com.syronix.arc.gate;

import android.util.Log;

/**
 * The app's log gate: each line goes to the Android log at its level (1 verbose, 2 debug, 3 info,
 * 4 warn, 5 error, 6 fatal; others info), tagged with its module and tag.
 */
public class Arc {

    public static void writeLogWithType(String type, int level, String tag, String log, String method, String cls, String extra) {
        String line = (cls == null || cls.isEmpty() ? "" : cls + "." + method + ": ") + log;
        Log.println(priority(level), type + "/" + tag, line);
    }

    public static void writeLogWithEvent(String type, int level, String tag, String log, String method, String cls, String extra) {
        writeLogWithType(type, level, tag, log, method, cls, extra);
    }

    static int priority(int level) {
        switch (level) {
            case 1:
                return Log.VERBOSE;
            case 2:
                return Log.DEBUG;
            case 4:
                return Log.WARN;
            case 5:
                return Log.ERROR;
            case 6:
                return Log.ASSERT;
            default:
                return Log.INFO;
        }
    }
}
