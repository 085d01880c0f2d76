package com.baidu.homework.livecommon.event;

import android.content.Context;
import android.util.Log;

/** Logs a statistics event of a screen. */
public final class EventLogger {
    private EventLogger() {
    }

    public static void log(Context context, String eventId) {
        Log.i("EventLogger", eventId);
    }

    /** An event by its page, block, action and ids (or an event id, its fields and page code), with key-value pairs. */
    public static void log(String page, String block, String action, String id1, String id2, String... kv) {
        Log.i("EventLogger", page + "/" + block + "/" + action + " " + id1 + " " + id2 + " " + java.util.Arrays.toString(kv));
    }

    /** An event by its id and page code. */
    public static void logEvent(String eventId, String page) {
        log(eventId, "", "", "", page);
    }

    /** An event with where the user came from (fr, lastfrom) and its page code. */
    public static void logEventWithSource(String eventId, String fr, String lastfrom, String extra, String page) {
        log(eventId, fr, lastfrom, extra, page);
    }

    /** The same event as log's, under the name the calendar card calls. */
    public static void logEvent(String page, String block, String action, String id1, String id2, String... kv) {
        log(page, block, action, id1, id2, kv);
    }
}
