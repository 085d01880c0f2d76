package com.baidu.homework.livecommon.event;

import com.baidu.homework.common.statistics.StatisticsLogger;

/** Tracks named statistics events through StatisticsLogger. */
public final class EventTracker {
    private EventTracker() {
    }

    public static void track(String event, String... params) {
        StatisticsLogger.record(event, params);
    }

    public static void track(String event, String a, String b, String c, String page, String[] params) {
        String[] all = new String[4 + params.length];
        all[0] = a;
        all[1] = b;
        all[2] = c;
        all[3] = page;
        System.arraycopy(params, 0, all, 4, params.length);
        StatisticsLogger.record(event, all);
    }
}
