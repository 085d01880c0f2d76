package com.baidu.homework.common.event;

import com.dradenor.nlog.statistics.Statistics;

/** Reports a named app event (first launch, first start...) on the statistics log. */
public final class EventReporter {
    private EventReporter() {
    }

    public static void report(String event) {
        Statistics.INSTANCE.onNlogStatEvent(event);
    }
}
