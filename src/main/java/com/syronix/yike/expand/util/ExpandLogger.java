package com.syronix.yike.expand.util;

import com.syronix.common.logger.Logger;

/** The expand tab's log under the name the banner listener uses; the same as log.ExpandLogger's. */
public final class ExpandLogger {
    private ExpandLogger() {
    }

    public static Logger getLogger() {
        return com.syronix.yike.expand.log.ExpandLogger.INSTANCE.getLogger();
    }
}
