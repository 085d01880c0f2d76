package com.baidu.homework.livecommon.logger;

/** The room's error log under the name the question cards use (livecommon.log.ErrorLogger). */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(String msg) {
        com.baidu.homework.livecommon.log.ErrorLogger.log(msg);
    }
}
