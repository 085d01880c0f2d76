package com.baidu.homework.livecommon.event;

/** Names of reported events. */
public final class EventType {
    public static final String MMKV_SIZE = "MMKV_SIZE";
    /** The room's memory and CPU sample. */
    public static final String wulvoznr = "LIVE_ROOM_MEMORY";

    private EventType() {
    }

    /** Page events. */
    public static final class PageEvent {
        public static final String PAGE_SHOW = "PAGE_SHOW";

        private PageEvent() {
        }
    }
}
