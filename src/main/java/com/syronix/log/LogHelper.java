package com.syronix.log;

/** The room's plain log line. */
public final class LogHelper {
    private LogHelper() {
    }

    public static void log(String msg) {
        com.baidu.homework.utils.LogHelper.log("LogHelper", msg);
    }
}
