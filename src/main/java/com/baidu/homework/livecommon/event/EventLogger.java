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
}
