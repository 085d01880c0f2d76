package com.baidu.homework.livecommon.event;

/** The live lesson's statistics events, by their ids. */
public enum LiveStatEvents {
    /** The delete of a label in the label list. */
    SIGN_DELETE_CLICK("LIVE_SIGN_DELETE_CLICK");

    public final String eventId;

    LiveStatEvents(String eventId) {
        this.eventId = eventId;
    }
}
