package com.baidu.homework.livecommon.event;

import com.baidu.homework.common.statistics.StatisticsLogger;

/** Reports a live page's statistics event with its value. */
public final class LiveEventReporter {
    private LiveEventReporter() {
    }

    public static void report(String event, String value) {
        StatisticsLogger.onEvent(event, "value", value);
    }
}
