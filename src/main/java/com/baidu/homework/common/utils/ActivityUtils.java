package com.baidu.homework.common.utils;

import android.app.Activity;

/** Page set-up shared by the course pages: content under a transparent status bar. */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void setup(Activity activity) {
        StatusBarUtils.apply(activity);
    }
}
