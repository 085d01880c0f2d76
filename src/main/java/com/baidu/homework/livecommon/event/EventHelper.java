package com.baidu.homework.livecommon.event;

/** Posts a live-room event with its key/value parameters. */
public final class EventHelper {
    private EventHelper() {
    }

    public static void post(String key, String[] params) {
        EventReporter.reportWithParams(key, params);
    }
}
