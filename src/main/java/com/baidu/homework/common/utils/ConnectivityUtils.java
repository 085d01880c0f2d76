package com.baidu.homework.common.utils;

import android.content.Context;

/** Whether the device is on Wi-Fi. */
public final class ConnectivityUtils {
    private ConnectivityUtils() {
    }

    public static boolean isWifiConnected(Context context) {
        return NetworkUtils.isWifi();
    }
}
