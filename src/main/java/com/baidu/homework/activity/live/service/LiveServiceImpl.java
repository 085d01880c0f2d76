package com.baidu.homework.activity.live.service;

import com.baidu.homework.common.statistics.StatisticsLogger;
import com.syronix.EFs.api.events.EventSink;

/** Live events go to the statistics log. */
public class LiveServiceImpl implements EventSink {
    @Override
    public void logEvent(int level, String eventName) {
        StatisticsLogger.record(eventName, "level", String.valueOf(level));
    }
}
