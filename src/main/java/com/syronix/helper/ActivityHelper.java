package com.syronix.helper;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** The shell's main activity, kept for helpers that need one. */
public class ActivityHelper {
    private static WeakReference<Activity> main;

    public static void init(Activity activity) {
        main = new WeakReference<>(activity);
    }

    public static Activity getMain() {
        return main == null ? null : main.get();
    }
}
