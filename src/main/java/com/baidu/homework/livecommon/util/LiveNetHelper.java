package com.baidu.homework.livecommon.util;

import com.baidu.homework.common.utils.NetworkUtils;

/** The network kind as the ad request reports it: 0 none, 1 Wi-Fi, 2 mobile. */
public final class LiveNetHelper {
    private LiveNetHelper() {
    }

    public static int getNetworkType() {
        if (!NetworkUtils.isNetworkConnected()) {
            return 0;
        }
        return NetworkUtils.isWifi() ? 1 : 2;
    }
}
