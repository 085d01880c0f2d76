package com.baidu.homework.livecommon.util;

import com.baidu.homework.base.BaseApplication;

/** Device facts for the live pages. */
public final class LiveUtils {
    private LiveUtils() {
    }

    public static boolean isTablet() {
        return ScreenUtil.isTablet(BaseApplication.getApplication());
    }
}
