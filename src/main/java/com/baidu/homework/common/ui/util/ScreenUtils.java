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
}
