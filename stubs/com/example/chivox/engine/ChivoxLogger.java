// Stand-in for the Chivox engine wrapper's logger (outside speech SDK): writes to the Android log.
package com.example.chivox.engine;

import android.util.Log;

public final class ChivoxLogger {
    private static final ChivoxLogger INSTANCE = new ChivoxLogger();

    public static ChivoxLogger getInstance() {
        return INSTANCE;
    }

    public void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
