package com.dradenor.yike.mvp.util;

import com.syronix.common.logger.Logger2;

/** The room's log. */
public final class L {
    private static final Logger2 LOG = new Logger2("mvp", true);

    private L() {
    }

    public static void d(String tag, String msg) {
        LOG.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        LOG.e(tag, msg);
    }
}
