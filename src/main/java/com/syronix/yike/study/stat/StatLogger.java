package com.syronix.yike.study.stat;

/** Logs the course home's list clicks as statistics events. */
public final class StatLogger {
    public static final StatLogger INSTANCE = new StatLogger();

    private StatLogger() {
    }

    public void log(String eventId, String... params) {
        EventTracker.track(eventId, params);
    }
}
