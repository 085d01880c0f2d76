// Stand-in for the APM Insight log SDK (com.apm.insight.log), which no registry serves: lines go to logcat.
package com.apm.insight.log;

import android.content.Context;
import android.util.Log;

public final class VLog {
    private VLog() {
    }

    public static void init(Context context, int maxSizeMb) {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
