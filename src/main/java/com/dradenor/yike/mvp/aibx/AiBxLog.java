package com.dradenor.yike.mvp.aibx;

import com.syronix.common.logger.CommonLogger;

/** The AI companion's log. */
public final class AiBxLog {
    public static final CommonLogger L = new CommonLogger("AiBx", true);

    private AiBxLog() {
    }
}
