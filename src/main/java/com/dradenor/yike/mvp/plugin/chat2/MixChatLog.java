package com.dradenor.yike.mvp.plugin.chat2;

import com.syronix.common.logger.Logger;

/** The room chat's log. */
public final class MixChatLog {
    public static final Logger L = new Logger("MixChatLog", true);

    private MixChatLog() {
    }
}
