package com.syronix.airclass.live.plugin.h5questionpickup.log;

import com.syronix.log.PluginLog;

/** The question pick-up plugin's log. */
public final class PickUpLog {
    private PickUpLog() {
    }

    public static void log(String msg) {
        PluginLog.log("pickup " + msg);
    }
}
