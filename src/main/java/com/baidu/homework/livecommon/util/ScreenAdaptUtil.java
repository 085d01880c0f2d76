package com.baidu.homework.livecommon.util;

import android.app.Activity;
import android.app.Application;

/** Lays a live page out for a large screen, its design width spanning the whole screen. */
public final class ScreenAdaptUtil {
    private ScreenAdaptUtil() {
    }

    public static void adapt(Application application, Activity activity) {
        if (application != null) {
            com.syronix.page.utils.ScreenAdaptUtil.adapt(activity, ScreenUtil.getScreenWidth(), 0f);
        }
    }
}
