package com.dradenor.yike.mvp.aibx;

import com.syronix.common.logger.Logger2;

/** The AI companion's log. */
public final class AiBxLog {
    public static final Logger2 L = new Logger2("AiBx", true);

    private AiBxLog() {
    }
}
