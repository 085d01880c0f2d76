package com.syronix.airclass.live.log;

import com.baidu.homework.common.statistics.StatisticsLogger;

/** Reports a class-room statistics point by its id. */
public final class LiveStatLog {
    private LiveStatLog() {
    }

    public static void log(String pointId) {
        StatisticsLogger.logEvent(pointId);
    }
}
