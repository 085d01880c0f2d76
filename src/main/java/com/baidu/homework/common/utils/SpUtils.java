package com.baidu.homework.common.utils;

/** The app's preferences read by key, through PreferenceUtils; an unset key reads its default. */
public final class SpUtils {
    private SpUtils() {
    }

    public static long getLong(Enum<?> key) {
        return PreferenceUtils.getLong(key);
    }

    public static int getInt(Enum<?> key) {
        return PreferenceUtils.getInt(key);
    }

    public static String getString(Enum<?> key) {
        return PreferenceUtils.getString(key);
    }
}
