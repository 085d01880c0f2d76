package com.baidu.homework.livecommon.baseroom.component.log;

import com.syronix.common.logger.Logger2;

/** The live room's log. */
public final class LiveLogger {
    private static final Logger2 LOG = new Logger2("LiveRoom", true);

    private LiveLogger() {
    }

    public static void log(String tag, String msg) {
        LOG.i(tag, msg);
    }
}
