package com.baidu.homework.livecommon.util;

import com.baidu.homework.base.BaseApplication;

/** Live module switches. */
public final class LiveCommonUtils {
    private LiveCommonUtils() {
    }

    /** The pad layouts are used on tablets. */
    public static boolean isPadUiEnabled() {
        return ScreenUtil.isPad(BaseApplication.getApplication());
    }
}
