package com.baidu.homework.common.stat;

import com.baidu.homework.common.statistics.StatisticsLogger;

/** Logs a statistics event through StatisticsLogger. */
public final class StatHelper {
    private StatHelper() {
    }

    public static void onStatEvent(String eventId, String[] params) {
        StatisticsLogger.onEvent(eventId, params);
    }

    public static void onEvent(String event) {
        StatisticsLogger.onEvent(event);
    }
}
