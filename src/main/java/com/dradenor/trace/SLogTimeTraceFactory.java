package com.dradenor.trace;

/** Makes the time traces that log to the app's log. */
public final class SLogTimeTraceFactory {
    private SLogTimeTraceFactory() {
    }

    public static TimeTrace countByMilliseconds(String tag) {
        return new TimeTrace(tag, 1_000_000L);
    }
}
