package com.baidu.homework.livecommon.event;

import com.baidu.homework.common.statistics.StatisticsLogger;

/** Logs a live-module statistics event with its parameters. */
public final class LiveEventLogger {
    private LiveEventLogger() {
    }

    public static void onEvent(String event, String value) {
        log(event, "value", value);
    }

    public static void log(String event, String... params) {
        StatisticsLogger.log(event, params);
    }

    public static void logWithParams(String event, String[] params) {
        StatisticsLogger.log(event, params);
    }
}
