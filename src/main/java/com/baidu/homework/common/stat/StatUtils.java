package com.baidu.homework.common.stat;

import com.baidu.homework.common.statistics.StatisticsBase;

/** Page events for the statistics log. */
public class StatUtils {
    public static void onEvent(String event) {
        StatisticsBase.addLog(event);
    }

    public static void logEvent(String event, String... params) {
        StatisticsBase.addLog(event, params);
    }
}
