package com.baidu.homework.livecommon.util;

import com.baidu.homework.base.BaseApplication;

/** Live module switches. */
public final class LiveCommonUtils {
    private LiveCommonUtils() {
    }

    /** The team that guides the repair tools: the app's own. */
    public static String getTeamName() {
        return BaseApplication.getApplication().getString(com.dradenor.yayaxiezi.R.string.app_name);
    }

    /** The pad layouts are used on tablets. */
    public static boolean isPadUiEnabled() {
        return ScreenUtil.isPad(BaseApplication.getApplication());
    }
}
