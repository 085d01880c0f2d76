package com.baidu.homework.livecommon.util;

/** Sizes in the live pages: dp to pixels on the app's screen. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dp2px(float dp) {
        return ScreenUtil.dp2px(dp);
    }
}
