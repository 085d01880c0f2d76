package com.syronix.suyang.log;

import com.syronix.suyang.AppLog;

/** Marks in the log where a page's session begins and ends. */
public class LogSession {
    private static int depth;

    public static void begin() {
        depth++;
        AppLog.info("LogSession", "begin " + depth);
    }

    public static void end() {
        AppLog.info("LogSession", "end " + depth);
        depth--;
    }
}
