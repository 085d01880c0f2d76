package com.baidu.homework.common.ui.util;

/**
 * Screen sizes and dp conversion, under the name the share and download code imports; the live module's
 * ScreenUtil does the work.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static int dp2px(float dp) {
        return com.baidu.homework.livecommon.util.ScreenUtil.dp2px(dp);
    }

    public static int dp2pxWithAppContext(float dp) {
        return dp2px(com.baidu.homework.base.BaseApplication.getApplication(), dp);
    }

    public static int dp2px(android.content.Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return com.baidu.homework.livecommon.util.ScreenUtil.getScreenWidth();
    }

    /** The width of the context's display, in pixels. */
    public static int getDisplayWidth(android.content.Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return com.baidu.homework.livecommon.util.ScreenUtil.getScreenHeight();
    }

    /** The status bar's height, in pixels (0 where the system names none). */
    public static int getTopInset() {
        android.content.res.Resources res = android.content.res.Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** The navigation bar's height, in pixels (0 where the system names none). */
    public static int getBottomInset() {
        android.content.res.Resources res = android.content.res.Resources.getSystem();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
