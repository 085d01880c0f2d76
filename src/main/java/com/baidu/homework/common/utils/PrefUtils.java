package com.baidu.homework.common.utils;

/** The camera pages' name for the typed preferences; the same store as PreferenceUtils. */
public final class PrefUtils {
    private PrefUtils() {
    }

    public static boolean getBoolean(Enum<?> key) {
        return PreferenceUtils.getBoolean(key);
    }

    public static void putBoolean(Enum<?> key, boolean value) {
        PreferenceUtils.setBoolean(key, value);
    }

    public static int getInt(Enum<?> key) {
        return PreferenceUtils.getInt(key);
    }

    public static void putInt(Enum<?> key, int value) {
        PreferenceUtils.setInt(key, value);
    }
}
