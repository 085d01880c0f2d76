package com.dradenor.yike.mvp.record.service.score;

import com.syronix.common.logger.Logger2;

/** The room score's log. */
public final class MixScoreLog {
    public static final Logger2 L = new Logger2("MixScore", true);

    private MixScoreLog() {
    }
}
