package com.baidu.homework.livecommon.logreport;

import com.baidu.homework.livecommon.log.ErrorLogger;

/** Reports a failed request with how long it took. */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(String input, Object error, long startTime) {
        ErrorLogger.log("request failed: " + input + " " + error + " after " + (System.currentTimeMillis() - startTime) + "ms");
    }
}
