package com.syronix.yike.study.tab.log;

import com.baidu.homework.utils.AppLog;

/** Log of the study tab (view models, lists, filters, lesson strip), handed on to AppLog. */
public final class TabLogger {
    public static final Companion Companion = new Companion();
    public static final TabLogger INSTANCE = new TabLogger();
    public static final TabLogger instance = INSTANCE;

    public static TabLogger getInstance() {
        return INSTANCE;
    }

    public static TabLogger getLogger() {
        return INSTANCE;
    }

    public TabLogger logger() {
        return INSTANCE;
    }

    public void d(String tag, String msg) {
        AppLog.debug(tag, String.valueOf(msg));
    }

    public void e(String tag, String msg) {
        AppLog.error(tag, String.valueOf(msg));
    }

    public static final class Companion {
        public TabLogger getInstance() {
            return INSTANCE;
        }
    }
}
