package com.dradenor.yike.mvp.util;

import com.baidu.homework.livecommon.helper.LiveHelper;

/** Lesson time formatting. */
public final class LessonUtils {
    private LessonUtils() {
    }

    /** Seconds as "mm:ss", or "h:mm:ss" from an hour up. */
    public static String SecondToTime(int seconds) {
        return LiveHelper.formatSeconds(seconds);
    }
}
