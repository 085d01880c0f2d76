package com.baidu.homework.common.utils;

import android.app.Activity;

/** Lets an activity's content draw under a transparent status bar; the same as ImmersiveUtils. */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static void apply(Activity activity) {
        ImmersiveUtils.apply(activity);
    }
}
