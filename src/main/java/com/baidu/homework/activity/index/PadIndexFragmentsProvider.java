package com.baidu.homework.activity.index;

import com.baidu.homework.common.statistics.StatisticsLogger;

/** The index page provider on tablets: the same tabs, and pad page events. */
public class PadIndexFragmentsProvider extends IndexFragmentsProvider {
    private final IndexActivity activity;

    public PadIndexFragmentsProvider(IndexActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /** A pad page event: switch tabs by name ("study", "me"), others are logged. */
    public void handleEvent(String event) {
        if ("study".equals(event)) {
            activity.selectTab(IndexActivity.tabMainIndex);
        } else if ("me".equals(event)) {
            activity.selectTab(IndexActivity.tabMeIndex);
        } else {
            StatisticsLogger.record("PAD_INDEX_EVENT", "event", event);
        }
    }
}
