package com.baidu.homework.livecommon.event;

import com.baidu.homework.common.statistics.StatisticsLogger;

/** Reports statistics events with key/value parameters through StatisticsLogger. */
public final class EventReporter {
    private EventReporter() {
    }

    public static void report(String event, String... params) {
        StatisticsLogger.record(event, params);
    }

    public static void report(StatEvent event, String... params) {
        StatisticsLogger.record(event.name, params);
    }

    public static void reportWithParams(String event, String... params) {
        StatisticsLogger.record(event, params);
    }
}
