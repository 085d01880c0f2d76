package com.baidu.homework.livecommon.util;

import android.content.Context;

/** Sizes and colours of the live pages; the same as DimenUtil. */
public final class UiUtils {
    private UiUtils() {
    }

    public static int dp2px(float dp) {
        return DimenUtil.dp2px(dp);
    }

    public static int getColor(int colorRes) {
        return DimenUtil.getColor(colorRes);
    }

    public static int getScreenWidth() {
        return DimenUtil.getScreenWidth();
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtil.getStatusBarHeight(context);
    }
}
