package com.baidu.homework.common.ui.util;

/** dp to pixel conversion, under the name the design library imports. */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dp2px(float dp) {
        return ScreenUtil.dp2px(dp);
    }
}
