package com.baidu.homework.common.stat;

import com.baidu.homework.common.statistics.StatisticsLogger;

/** An event without params, logged through StatisticsLogger. */
public final class StatHelper {
    private StatHelper() {
    }

    public static void onEvent(String event) {
        StatisticsLogger.onEvent(event);
    }
}
