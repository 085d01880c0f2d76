package com.baidu.homework.common.stat;

import com.baidu.homework.common.statistics.StatisticsLogger;

/** The login SDK's statistics events, logged through StatisticsLogger. */
public final class StatEvent {
    private StatEvent() {
    }

    public static void onEvent(String event, String[] params) {
        StatisticsLogger.onEvent(event, params);
    }
}
