package com.syronix.airclass.live.playback.util;

import com.syronix.common.logger.Logger2;

/** The playback pages' event log. */
public final class EventReporter {
    private static final Logger2 LOGGER = new Logger2("playback", true);

    private EventReporter() {
    }

    public static void report(String... messages) {
        LOGGER.i("EventReporter", String.join(" ", messages));
    }

    /** A length of time in seconds as mm:ss (00:00 for none). */
    public static String formatTime(int seconds) {
        return com.syronix.airclass.live.signal.ScoreToastUtil.formatSeconds(seconds);
    }
}
