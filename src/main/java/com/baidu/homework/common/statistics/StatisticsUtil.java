package com.baidu.homework.common.statistics;

/** Event statistics under the name some live pages use; the same log as StatisticsLogger. */
public final class StatisticsUtil {
    private StatisticsUtil() {
    }

    public static void onEvent(String event, String[] params) {
        StatisticsLogger.logEvent(event, params);
    }
}
