package com.baidu.homework.common.stat;

import com.baidu.homework.common.statistics.StatisticsLogger;

/** Page statistics under the name some pages use; the same log as StatisticsLogger. */
public final class StatsLogger {
    private StatsLogger() {
    }

    public static void log(String event, String[] params) {
        StatisticsLogger.record(event, params);
    }
}
