package com.baidu.homework.common.stats;

import com.baidu.homework.common.statistics.StatisticsLogger;

/** The statistics log under the name the live pages use; hands each event to StatisticsLogger. */
public final class StatsLogger {
    private StatsLogger() {
    }

    public static void onEvent(String event, String... params) {
        StatisticsLogger.onEvent(event, params);
    }

    public static void logEvent(String event, String... params) {
        StatisticsLogger.logEvent(event, params);
    }

    public static void log(String event, String... params) {
        StatisticsLogger.log(event, params);
    }

    /** Logs the event for the given percent of calls (100: every call). */
    public static void log(String event, int percent, String... params) {
        if (percent >= 100 || new java.util.Random().nextInt(100) < percent) {
            StatisticsLogger.log(event, params);
        }
    }
}
