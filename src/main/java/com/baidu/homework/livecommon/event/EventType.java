package com.baidu.homework.livecommon.event;

/** Names of reported events. */
public final class EventType {
    public static final String MMKV_SIZE = "MMKV_SIZE";
    public static final String BITMAP_PARSE_RESULT = "AI_BITMAP_PARSE_RESULT";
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

    /** The label window's choices: important, not understood, the student's own words. */
    public static final StatEvent LABEL_IMPORTANT = new StatEvent("LIVE_LABEL_IMPORTANT", "LIVE_LABEL_IMPORTANT");
    public static final StatEvent LABEL_UNKNOW = new StatEvent("LIVE_LABEL_UNKNOW", "LIVE_LABEL_UNKNOW");
    public static final StatEvent LABEL_UNDEFINE = new StatEvent("LIVE_LABEL_UNDEFINE", "LIVE_LABEL_UNDEFINE");
    /** The three-screen room bar's label (mark) and class introduction buttons. */
    public static final StatEvent LABEL_CLICKED = new StatEvent("LIVE_LABEL_CLICKED", "LIVE_LABEL_CLICKED");
    public static final StatEvent CLASS_INFO_CLICKED = new StatEvent("LIVE_CLASS_INFO_CLICKED", "LIVE_CLASS_INFO_CLICKED");

    /** The real-name dialog of the class room. */
    public static final Event REAL_NAME_DIALOG_SHOW = new Event("LIVE_REAL_NAME_DIALOG_SHOW");
    public static final Event REAL_NAME_CLOSE_CLICK = new Event("LIVE_REAL_NAME_CLOSE_CLICK");
    public static final Event REAL_NAME_CANCEL_CLICK = new Event("LIVE_REAL_NAME_CANCEL_CLICK");
    public static final Event REAL_NAME_CONFIRM_CLICK = new Event("LIVE_REAL_NAME_CONFIRM_CLICK");

    /** The room's brand ad has played before or after class. */
    public static final StatEvent AD_PLAY_BEFORE_CLASS = new StatEvent("LIVE_AD_PLAY_BEFORE_CLASS", "LIVE_AD_PLAY_BEFORE_CLASS");
    public static final StatEvent AD_PLAY_AFTER_CLASS = new StatEvent("LIVE_AD_PLAY_AFTER_CLASS", "LIVE_AD_PLAY_AFTER_CLASS");

    private EventType() {
    }

    /** An event reported under its id. */
    public static final class Event {
        public final String eventId;

        Event(String eventId) {
            this.eventId = eventId;
        }
    }

    /** Page events. */
    public static final class PageEvent {
        public static final String PAGE_SHOW = "PAGE_SHOW";

        private PageEvent() {
        }
    }

    /** The in-class test's events. */
    public static final class Exam {
        public static final String OPEN = "LIVE_EXAM_OPEN";

        private Exam() {
        }
    }

    /** The trial lesson's sell entry, its recommendation panel, and the countdown's buy taps. */
    public static final String SELL_ENTRANCE_CLICK = "LIVE_SELL_ENTRANCE_CLICK";
    public static final String SELL_WEBVIEW_SHOW = "LIVE_SELL_WEBVIEW_SHOW";
    public static final String COUNTDOWN_BUY_CLICK = "LIVE_COUNTDOWN_BUY_CLICK";
    public static final String PREVIEW_BUY_CLICK = "LIVE_PREVIEW_BUY_CLICK";
}
