package com.syronix.yike.study.write.view;

import android.util.Log;

/** Log of the study screens' scroll and data helpers. */
public final class StudyLogger {
    public static final Companion Companion = new Companion();
    private static final StudyLogger INSTANCE = new StudyLogger();

    public void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static final class Companion {
        public StudyLogger getInstance() {
            return INSTANCE;
        }

        public void log(String tag, String msg) {
            INSTANCE.d(tag, msg);
        }
    }
}
