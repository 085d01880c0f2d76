package com.syronix.airclass.live.log;

import com.baidu.homework.livecommon.log.ErrorLogger;

/** The class-room plugins' log: one line each, into the live log. */
public final class LiveLogger {
    private LiveLogger() {
    }

    public static void log(String msg) {
        ErrorLogger.log(msg);
    }
}
