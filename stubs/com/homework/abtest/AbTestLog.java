// Stand-in for the A/B test SDK's log: lines go to logcat while the SDK's debug flag is on.
package com.homework.abtest;

import android.util.Log;

public final class AbTestLog {
    public static final AbTestLog instance = new AbTestLog();

    private AbTestLog() {
    }

    public void log(String message) {
        if (AbTestLogger.instance.isDebug()) {
            Log.d("AbTest", message);
        }
    }
}
