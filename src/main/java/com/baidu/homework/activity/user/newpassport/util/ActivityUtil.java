package com.baidu.homework.activity.user.newpassport.util;

import android.app.Activity;

/** Whether a login page can still show things. */
public final class ActivityUtil {
    private ActivityUtil() {
    }

    public static boolean isInvalid(Activity activity) {
        return com.baidu.homework.livecommon.util.ActivityUtil.isActivityDestroyed(activity);
    }
}
