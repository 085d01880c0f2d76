package com.dradenor.yike.mvp.plugin.lottie;

import com.syronix.common.logger.Logger2;

/** The log of the room's lottie views. */
public final class MixLottieLog {
    public static final MixLottieLog INSTANCE = new MixLottieLog();
    private final Logger2 logger = new Logger2("MixLottie", true);

    private MixLottieLog() {
    }

    public Logger2 getLogger() {
        return logger;
    }
}
