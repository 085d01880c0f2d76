package com.syronix.yike.study.tab.log;

import android.util.Log;

/** Log of the study tab's view models. */
public final class TabLogger {
    public static final Companion Companion = new Companion();
    private static final TabLogger INSTANCE = new TabLogger();

    public static TabLogger getInstance() {
        return INSTANCE;
    }

    public void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static final class Companion {
        public TabLogger getInstance() {
            return INSTANCE;
        }
    }
}
