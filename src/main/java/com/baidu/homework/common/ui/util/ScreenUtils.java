package com.baidu.homework.common.ui.util;

/** Screen sizes in pixels, as ScreenUtil reads them. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return ScreenUtil.getScreenWidth();
    }

    public static int getScreenHeight() {
        return ScreenUtil.getScreenHeight();
    }

    public static int dpToPx(float dp) {
        return ScreenUtil.dp2px(dp);
    }

    public static android.util.DisplayMetrics getDisplayMetrics(android.content.Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** Android 8.0 lets a translucent page keep no fixed orientation: the camera pages fix it themselves there. */
    public static boolean needFixOrientation() {
        return android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O;
    }
}
