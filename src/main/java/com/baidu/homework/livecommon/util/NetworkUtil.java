package com.baidu.homework.livecommon.util;

import android.content.Context;

import com.baidu.homework.common.utils.NetworkUtils;

/** Network state under the name the live pages call. */
public final class NetworkUtil {
    private NetworkUtil() {
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isNetworkConnected();
    }
}
