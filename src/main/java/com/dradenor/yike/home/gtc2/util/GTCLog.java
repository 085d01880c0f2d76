package com.dradenor.yike.home.gtc2.util;

import com.syronix.common.logger.Logger2;

/** The course home's logger. */
public final class GTCLog {
    public static final Logger2 L = new Logger2("GTC", true);

    private GTCLog() {
    }
}
