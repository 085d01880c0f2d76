package com.baidu.homework.common.utils;

/** Network state under the name some pages use; the same as NetworkUtils. */
public final class NetUtils {
    private NetUtils() {
    }

    public static boolean isNetworkConnected() {
        return NetworkUtils.isNetworkConnected();
    }
}
