package com.syronix.yike.expand.stat;

import com.syronix.yike.study.stat.EventTracker;

/** The expand tab's statistics events; the source is the entry that opened the tab ("" when none). */
public final class ExpandStat {
    public static final ExpandStat INSTANCE = new ExpandStat();
    private final String source = "";

    private ExpandStat() {
    }

    public String getSource() {
        return source;
    }

    public void onEvent(String eventId, String[] params) {
        EventTracker.onEvent(eventId, params);
    }
}
