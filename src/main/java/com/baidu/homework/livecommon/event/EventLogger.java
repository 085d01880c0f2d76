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

    /** An event of a page with its extra fields. */
    public static void log(String eventId, String arg1, String arg2, String arg3, String pageCode, String... extras) {
        Log.i("EventLogger", eventId + " " + pageCode);
    }
}
