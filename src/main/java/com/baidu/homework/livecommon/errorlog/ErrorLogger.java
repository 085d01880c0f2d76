package com.baidu.homework.livecommon.errorlog;

/** The error report of the class-room cards: an exception with its message goes to the live error log. */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void report(String msg, Throwable e) {
        com.baidu.homework.livecommon.log.ErrorLogger.log(msg, e);
    }
}
