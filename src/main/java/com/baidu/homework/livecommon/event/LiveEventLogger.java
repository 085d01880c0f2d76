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

    public static final String KEY_PLAY_POSITION = "playPosition";
    public static final String KEY_TAG_ID = "tagId";

    /** An event with its four fixed fields and further key/value parameters. */
    public static void log(String event, String from, String type, String id, String value, String[] params) {
        EventReporter.report(event, from, type, id, value, params);
    }

    public static void logWithParams(String event, String[] params) {
        StatisticsLogger.log(event, params);
    }
}
