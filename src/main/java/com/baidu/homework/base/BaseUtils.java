package com.baidu.homework.base;

/** App-wide switches of the shell. */
public final class BaseUtils {
    private BaseUtils() {
    }

    /** Whether a translucent page on Android 8.0 clears its fixed orientation before it starts (the platform refuses one there). */
    public static boolean isOrientationFixEnabled() {
        return true;
    }
}
