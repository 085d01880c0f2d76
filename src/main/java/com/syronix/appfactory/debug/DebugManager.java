package com.syronix.appfactory.debug;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Keeps the shell's index activity while it lives, for the debug tools. */
public class DebugManager {
    private static final DebugManager INSTANCE = new DebugManager();
    private WeakReference<Activity> activity;

    public static DebugManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void destroy() {
        activity = null;
    }
}
