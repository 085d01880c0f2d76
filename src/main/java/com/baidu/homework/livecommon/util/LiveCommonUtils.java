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

    /** The title of the class rules dialog: the app's name with the rules word. */
    public static String getTitle() {
        return BaseApplication.getApplication().getString(com.dradenor.yayaxiezi.R.string.live_ui_civilization_title, getTeamName());
    }

    /** Whether a network is there; without one the user is told so. */
    public static boolean checkNetwork() {
        boolean connected = com.baidu.homework.common.utils.NetUtils.isNetworkConnected();
        if (!connected) {
            com.syronix.design.dialog.DialogBuilder.showToast(BaseApplication.getApplication(), com.dradenor.yayaxiezi.R.string.common_network_error, false);
        }
        return connected;
    }

    /** Live courses are offered except in the lite version of the app. */
    public static boolean isLiveEnabled() {
        return !com.baidu.homework.livecommon.LiveApp.isLiteMode();
    }

    /** The pad layouts are used on tablets. */
    public static boolean isPadUiEnabled() {
        return ScreenUtil.isPad(BaseApplication.getApplication());
    }
}
