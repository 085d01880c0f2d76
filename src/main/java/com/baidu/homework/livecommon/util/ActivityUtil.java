package com.baidu.homework.livecommon.util;

import android.app.Activity;

/** Whether an activity is gone or going. */
public final class ActivityUtil {
    private ActivityUtil() {
    }

    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
