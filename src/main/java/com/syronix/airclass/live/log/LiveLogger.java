package com.syronix.airclass.live.log;

import com.syronix.common.logger.Logger2;

/** The class room's log line. */
public final class LiveLogger {
    private static final Logger2 LOGGER = new Logger2("LiveLogger", true);

    private LiveLogger() {
    }

    public static void log(String msg) {
        LOGGER.i("LiveLogger", msg);
    }
}
