package com.syronix.yike.study.stat;

import android.util.Log;

import java.util.Arrays;

/** Sends the study screens' click and load events (an event id and key/value pairs) to the log of statistics. */
public final class EventTracker {
    public static final EventTracker INSTANCE = new EventTracker();
    public static final EventTracker tracker = INSTANCE;
    public static final Companion Companion = new Companion();

    private EventTracker() {
    }

    public static void track(String eventId, String... params) {
        Log.i("EventTracker", eventId + " " + Arrays.toString(params));
    }

    public static void trackEvent(String eventId, String... params) {
        track(eventId, params);
    }

    public static void onEvent(String eventId, String... params) {
        track(eventId, params);
    }

    public static final class Companion {
        public void reportEvent(String eventId, String... params) {
            track(eventId, params);
        }
    }

    public static final class Stat {
        public static void send(String eventId, String... params) {
            track(eventId, params);
        }
    }
}
