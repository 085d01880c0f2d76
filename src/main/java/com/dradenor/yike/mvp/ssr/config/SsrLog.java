package com.dradenor.yike.mvp.ssr.config;

import android.util.Log;

/** The courseware live room's log, under one "Ssr" prefix. */
public final class SsrLog {
    private SsrLog() {
    }

    public static void d(String tag, String message) {
        Log.d("Ssr-" + tag, message);
    }
}
