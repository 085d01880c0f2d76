package com.baidu.homework.common.stat;

import com.baidu.homework.common.stats.StatsLogger;

/** The shell's event log, on the app's StatsLogger. */
public class StatUtil {
    public static void onEvent(String event) {
        StatsLogger.onEvent(event);
    }
}
