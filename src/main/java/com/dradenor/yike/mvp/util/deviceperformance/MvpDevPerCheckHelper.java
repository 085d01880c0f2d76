package com.dradenor.yike.mvp.util.deviceperformance;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

/**
 * The room's fast mode (the lighter room that a slow device needs): which lesson has it on, and
 * whether the device is a low-memory one, whose room starts in fast mode.
 */
public final class MvpDevPerCheckHelper {
    private static long fastModeLessonId = -1;

    private MvpDevPerCheckHelper() {
    }

    public static boolean isDevLowPerFastMode(Activity activity) {
        ActivityManager am = activity == null ? null : (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }

    public static boolean isFastMode(long lessonId) {
        return fastModeLessonId == lessonId;
    }

    public static void setFastModeLessionId(long lessonId) {
        fastModeLessonId = lessonId;
    }

    public static void cancleFastMode() {
        fastModeLessonId = -1;
    }
}
