package com.baidu.homework.common.utils;

/** The time the pages compare lessons against. */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTime() {
        return currentTimeMillis();
    }

    /** The time by the server's clock; the app keeps no offset to it, so the device's. */
    public static long getServerTimeMillis() {
        return currentTimeMillis();
    }
}
