package com.syronix.log;

import android.util.Log;

/** The H5 plugins' log: one tagged line each. */
public final class PluginLog {
    private PluginLog() {
    }

    public static void log(String msg) {
        Log.i("PluginLog", String.valueOf(msg));
    }
}
