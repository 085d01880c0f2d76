package com.baidu.homework.livecommon.baseroom.component.log;

import android.util.Log;

/** The room components' log: one tagged line each. */
public final class LiveLog {
    private LiveLog() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
