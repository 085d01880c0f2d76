package com.baidu.homework.common.RtRqC;

import com.baidu.homework.common.statistics.StatisticsLogger;

/** Click statistics. */
public final class a_2 {
    private a_2() {
    }

    /** Records a click event by name. */
    public static void a(String event) {
        StatisticsLogger.record(event);
    }
}
