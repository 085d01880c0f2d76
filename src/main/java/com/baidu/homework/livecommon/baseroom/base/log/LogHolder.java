package com.baidu.homework.livecommon.baseroom.base.log;

import com.syronix.common.logger.Logger2;

/** Loggers shared by the live pages. */
public final class LogHolder {
    public static final Logger2 LIVE_LOGGER = new Logger2("Live", true);

    private LogHolder() {
    }
}
