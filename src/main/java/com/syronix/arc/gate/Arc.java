package com.syronix.arc.gate;

import android.util.Log;

/**
 * Gate of the app's business log: writes one typed log line (type, level as android.util.Log
 * priorities 1 = debug ... 4 = error, tag, message and three extra fields).
 */
public final class Arc {

    private Arc() {
    }

    public static void writeLogWithType(String type, int level, String tag, String msg, String ext1, String ext2, String ext3) {
        int priority = level >= 4 ? Log.ERROR : level == 3 ? Log.WARN : level == 2 ? Log.INFO : Log.DEBUG;
        Log.println(priority, type, tag + " " + msg + " " + ext1 + ext2 + ext3);
    }
}
