package com.baidu.homework.livecommon.util;

import android.app.Activity;

/** Whether a page can still show anything. */
public final class ActivityStateUtil {
    private ActivityStateUtil() {
    }

    public static boolean isFinishedOrInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
