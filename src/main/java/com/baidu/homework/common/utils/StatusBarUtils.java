package com.baidu.homework.common.utils;

import android.app.Activity;

/** Lets an activity's content draw under a transparent status bar; the same as ImmersiveUtils. */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static void apply(Activity activity) {
        ImmersiveUtils.apply(activity);
    }

    /** Colours the activity's status bar. */
    public static void setColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
