package com.baidu.homework.common.statistics;

/**
 * The older name of the event log: an event with key and value pairs, handed to StatisticsLogger.
 */
public final class StatisticsBase {

    private StatisticsBase() {
    }

    public static void addLog(String event, String... params) {
        StatisticsLogger.log(event, params);
    }
}
