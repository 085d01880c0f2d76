package com.syronix.arc.log;

import android.util.Log;

import com.baidu.homework.base.BaseApplication;

/** The arc framework's own trace, in debug builds only. */
public final class ArcDebugLog {
    private ArcDebugLog() {
    }

    public static void e(String tag, String message) {
        if (BaseApplication.isQaOrDebug()) {
            Log.e(tag, message);
        }
    }
}
