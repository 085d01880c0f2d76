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

    /** Whether the activity's status bar has a colour that is not transparent. */
    public static boolean hasStatusBarColor(Activity activity) {
        return activity.getWindow().getStatusBarColor() != 0;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setColor(activity, color);
    }

    /** Lays the page out under a transparent status bar again, after the window changed. */
    public static void refreshStatusBar(Activity activity) {
        apply(activity);
    }

    public static void setTranslucentStatusBar(Activity activity) {
        apply(activity);
    }

    /** Dark status bar icons on a light page; false where the system has no such mode. */
    public static boolean setLightMode(Activity activity) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return false;
        }
        android.view.View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    public static void translucent(Activity activity) {
        apply(activity);
    }

    /** The system's status bar height in px. */
    public static int getStatusBarHeight() {
        android.content.res.Resources res = android.content.res.Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
