package com.syronix.yike.expand.log;

import com.syronix.common.logger.Logger;

/** The expand tab's log (tag "Expand"). */
public final class ExpandLogger {
    public static final ExpandLogger INSTANCE = new ExpandLogger();
    /** The same logger under the name the list adapters use. */
    public static final Companion COMPANION = new Companion();
    private final Logger logger = new Logger("Expand", true);

    private ExpandLogger() {
    }

    public Logger getLogger() {
        return logger;
    }

    public static final class Companion {
        private Companion() {
        }

        public Logger getInstance() {
            return INSTANCE.logger;
        }
    }
}
