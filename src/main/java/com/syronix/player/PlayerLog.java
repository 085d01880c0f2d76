package com.syronix.player;

import com.syronix.common.logger.Logger2;

/** The player's log. */
public final class PlayerLog {
    public static final Logger2 LOG = new Logger2("Player", true);

    private PlayerLog() {
    }
}
