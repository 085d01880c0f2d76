package com.baidu.homework.common.ui.util;

import android.content.res.Resources;

/**
 * Screen sizes and dp conversion from the system display metrics.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
