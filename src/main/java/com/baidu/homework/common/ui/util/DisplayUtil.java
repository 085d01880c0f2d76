package com.baidu.homework.common.ui.util;

import com.baidu.homework.livecommon.util.ScreenUtil;

/** Display sizes under the name the room's loading views use. */
public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static int dp2px(float dp) {
        return ScreenUtil.dp2px(dp);
    }
}
