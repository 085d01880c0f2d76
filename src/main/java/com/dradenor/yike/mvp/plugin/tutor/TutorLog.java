package com.dradenor.yike.mvp.plugin.tutor;

import com.syronix.common.logger.Logger;

/** The tutor (assistant teacher) log. */
public final class TutorLog {
    public static final TutorLog INSTANCE = new TutorLog();
    private static final Logger L = new Logger("TutorLog", true);

    private TutorLog() {
    }

    public Logger getL() {
        return L;
    }
}
