package com.baidu.homework.livecommon.event;

/** Names of reported events. */
public final class EventType {
    public static final String MMKV_SIZE = "MMKV_SIZE";

    private EventType() {
    }
}
