package com.baidu.homework.livecommon.event;

import com.baidu.homework.common.statistics.StatisticsLogger;

/** Reports a live page's statistics event with its value. */
public final class LiveEventReporter {
    private LiveEventReporter() {
    }

    public static void report(String event, String value) {
        StatisticsLogger.onEvent(event, "value", value);
    }

    /** An event with its key/value parameters. */
    public static void report(String event, String... params) {
        StatisticsLogger.onEvent(event, params);
    }

    /** An event with its four fixed fields (from, type, id, value) and further key/value parameters. */
    public static void report(String event, String from, String type, String id, String value, String... params) {
        EventReporter.report(event, from, type, id, value, params);
    }
}
