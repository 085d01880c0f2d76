package com.baidu.homework.activity.user.livecommon.stat;

import android.util.Log;

import java.util.Arrays;

/** Statistics of the login screens: each event with its page code goes to the log. */
public final class LiveStatistics {
    private LiveStatistics() {
    }

    public static void send(String event, String... params) {
        Log.i("LiveStatistics", event + " " + Arrays.toString(params));
    }
}
