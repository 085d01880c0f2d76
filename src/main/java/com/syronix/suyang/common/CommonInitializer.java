package com.syronix.suyang.common;

import com.syronix.suyang.cocos.CocosPathHelper;

/** The suyang shell's start once consent is given: once per process. */
public final class CommonInitializer {
    private static boolean done;

    private CommonInitializer() {
    }

    public static synchronized void init() {
        if (done) {
            return;
        }
        done = true;
        CocosPathHelper.INSTANCE.preload();
    }
}
