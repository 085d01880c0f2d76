package com.baidu.homework.livecommon.baseroom.util.log;

import com.syronix.common.logger.Logger2;

/** The live pages' shared logger. */
public final class RoomLogger {
    public static final Logger2 LOGGER = new Logger2("LiveRoom", true);

    private RoomLogger() {
    }
}
