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

    public static java.util.Date getCurrentDate() {
        return now();
    }

    public static java.util.Date now() {
        return new java.util.Date(currentTimeMillis());
    }
}
