package com.baidu.homework.livecommon.event;

/** Keys of the live-room events posted through EventHelper. */
public final class LiveEventKeys {
    public static final String REPEAT_ENTER_CLICK = "REPEAT_ENTER_CLICK";

    private LiveEventKeys() {
    }
}
