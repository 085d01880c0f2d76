package com.dradenor.yike.mvp.util;

import com.baidu.homework.livecommon.LiveApp;

/** Business checks of a lesson. */
public final class BizHelper {
    private BizHelper() {
    }

    /** Yaya (duck-coin) lessons are those of the secondary app; the main app's lessons pay credits. */
    public static boolean isYayady(long courseId, long lessonId) {
        return LiveApp.isSecondaryApp();
    }
}
