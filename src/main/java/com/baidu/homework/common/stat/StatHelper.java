package com.baidu.homework.common.stat;

import com.baidu.homework.common.statistics.StatisticsLogger;

/** Logs a statistics event by its id. */
public final class StatHelper {
    private StatHelper() {
    }

    public static void onStatEvent(String eventId, String[] params) {
        StatisticsLogger.onEvent(eventId, params);
    }
}
