package com.baidu.homework.livecommon.helper;

import com.baidu.homework.base.BaseApplication;
import com.syronix.device.DeviceUtil;

/** Whether the app runs on a large screen (a pad). */
public final class ScreenModeHelper {
    private ScreenModeHelper() {
    }

    public static boolean isLargeScreen() {
        return DeviceUtil.isPad(BaseApplication.getApplication());
    }
}
