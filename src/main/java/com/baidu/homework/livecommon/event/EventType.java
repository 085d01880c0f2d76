package com.baidu.homework.livecommon.event;

/** Names of reported events. */
public final class EventType {
    public static final String MMKV_SIZE = "MMKV_SIZE";
    /** The room's memory and CPU sample. */
    public static final String wulvoznr = "LIVE_ROOM_MEMORY";

    /** The lesson playback page's taps and settings. */
    public static final String PLAYBACK_PAUSE_CLICK = "LIVE_PLAYBACK_PAUSE_CLICK";
    public static final String PLAYBACK_PLAY_CLICK = "LIVE_PLAYBACK_PLAY_CLICK";
    public static final String PLAYBACK_MORE_CLICK = "LIVE_PLAYBACK_MORE_CLICK";
    public static final String PLAYBACK_LABEL_LIST_CLICK = "LIVE_PLAYBACK_LABEL_LIST_CLICK";
    public static final String PLAYBACK_LIVE_TEST_CLICK = "LIVE_PLAYBACK_LIVE_TEST_CLICK";
    public static final String PLAYBACK_QUESTION_CLICK = "LIVE_PLAYBACK_QUESTION_CLICK";
    public static final String PLAYBACK_SEEK_SLIDE = "LIVE_PLAYBACK_SEEK_SLIDE";
    public static final String PLAYBACK_CHAT_SHOW = "LIVE_PLAYBACK_CHAT_SHOW";
    public static final String PLAYBACK_CHAT_HIDE = "LIVE_PLAYBACK_CHAT_HIDE";
    public static final String PLAYBACK_SPEED_CLICK = "LIVE_PLAYBACK_SPEED_CLICK";
    public static final String ONLY_SHOW_TEACHER = "LIVE_ONLY_SHOW_TEACHER";
    public static final String PLAY_SPEED = "LIVE_PLAY_SPEED";
    public static final String DEFINITION = "LIVE_DEFINITION";
    public static final String KEY_POINT_CLICK = "LIVE_KEY_POINT_CLICK";

    /** The homework dialog after a lesson (live or playback). */
    public static final StatEvent B1I_950 = new StatEvent("LIVE_HOMEWORK_FINISH_DIALOG", "B1I_950");

    /** The live room's label taps: mark this moment, and the list of marks. */
    public static final StatEvent LABEL_TAG_CLICK = new StatEvent("LIVE_LABEL_TAG_CLICK", "LIVE_LABEL_TAG_CLICK");
    public static final StatEvent LABEL_LIST_CLICK = new StatEvent("LIVE_LABEL_LIST_CLICK", "LIVE_LABEL_LIST_CLICK");

    private EventType() {
    }

    /** Page events. */
    public static final class PageEvent {
        public static final String PAGE_SHOW = "PAGE_SHOW";

        private PageEvent() {
        }
    }
}
