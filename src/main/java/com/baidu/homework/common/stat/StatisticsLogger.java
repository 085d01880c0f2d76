package com.baidu.homework.common.stat;

/** Event statistics under the name some live pages use; the same log as statistics.StatisticsLogger. */
public final class StatisticsLogger {
    private StatisticsLogger() {
    }

    public static void logEvent(String event, String[] params) {
        com.baidu.homework.common.statistics.StatisticsLogger.record(event, params);
    }
}
