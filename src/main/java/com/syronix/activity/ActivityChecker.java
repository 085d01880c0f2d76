package com.syronix.activity;

import android.app.Activity;

/** Whether a screen can still be used. */
public final class ActivityChecker {
    private ActivityChecker() {
    }

    public static boolean isUnavailable(Activity activity) {
        return com.baidu.homework.livecommon.util.ActivityUtils.isActivityInvalid(activity);
    }
}
