package com.baidu.homework.livecommon.log;

import android.util.Log;

/** The live module's log. */
public final class LiveLog {
    private LiveLog() {
    }

    public static void log(String msg) {
        Log.i("LiveLog", String.valueOf(msg));
    }
}
