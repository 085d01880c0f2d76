package com.baidu.homework.livecommon.util;

import android.app.Activity;

/** Whether an activity is gone or going. */
public final class ActivityUtil {
    private ActivityUtil() {
    }

    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityFinished(android.content.Context context) {
        return isDestroyed(context);
    }

    /** Whether the page behind a context is gone or going (a context of no page never is). */
    public static boolean isDestroyed(android.content.Context context) {
        return context instanceof Activity && isActivityDestroyed((Activity) context);
    }
}
