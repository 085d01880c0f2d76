package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import com.baidu.homework.base.BaseApplication;

/** Display metrics and status-bar sizes. */
public final class DisplayUtils {
    private static DisplayMetrics metrics;

    private DisplayUtils() {
    }

    /** Takes the display metrics of the activity's window. */
    public static void init(Activity activity) {
        metrics = activity.getResources().getDisplayMetrics();
    }

    public static DisplayMetrics getDisplayMetrics(android.content.Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static DisplayMetrics getDisplayMetrics() {
        return metrics != null ? metrics : BaseApplication.getApplication().getResources().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * getDisplayMetrics().density);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Dark status bar icons need Android 6 on. */
    public static boolean supportsStatusBarDarkFont(Activity activity) {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /** Lets the page draw under a transparent status bar. */
    public static void setStatusBarTransparent(Activity activity) {
        android.view.Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
    }

    /** The height of the system navigation bar, 0 when it has none. */
    public static int getBottomBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
