package com.baidu.homework.livecommon.event;

import com.baidu.homework.common.statistics.StatisticsLogger;

/** Tracks named statistics events through StatisticsLogger. */
public final class EventTracker {
    private EventTracker() {
    }

    public static void track(String event, String... params) {
        StatisticsLogger.record(event, params);
    }
}
