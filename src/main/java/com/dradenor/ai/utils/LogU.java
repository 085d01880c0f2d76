package com.dradenor.ai.utils;

import com.syronix.common.logger.Logger2;

/** The logger of the AI detection and upload module. */
public final class LogU {
    public static final Logger2 L = new Logger2("AiDetect", true);

    private LogU() {
    }
}
