package com.baidu.homework.livecommon.baseroom.util.log;

import com.syronix.common.logger.Logger2;

/** The live pages' shared logger. */
public final class NewLiveLog {
    public static final Logger2 logger = new Logger2("NewLiveLog", true);

    private NewLiveLog() {
    }
}
