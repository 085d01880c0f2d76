package com.syronix.suyang;

import com.baidu.homework.base.BaseApplication;

/** The suyang shell's start of the app's own parts, from its main page: the app's start, once. */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void init() {
        if (!BaseApplication.HAS_INIT) {
            ((BaseApplication) BaseApplication.getApplication()).onCreateInit();
        }
    }
}
