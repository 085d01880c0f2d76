package com.dradenor.yike.mvp.util;

import java.util.Locale;

/** Lesson time formatting. */
public final class LessonUtils {
    private LessonUtils() {
    }

    /** Seconds as "mm:ss", or "h:mm:ss" from an hour up. */
    public static String SecondToTime(int seconds) {
        int s = Math.max(0, seconds);
        int h = s / 3600;
        int m = s % 3600 / 60;
        int sec = s % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, sec)
                : String.format(Locale.US, "%02d:%02d", m, sec);
    }
}
