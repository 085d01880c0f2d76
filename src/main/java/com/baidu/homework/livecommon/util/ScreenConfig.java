package com.baidu.homework.livecommon.util;

/** Whether pages may turn to landscape: on tablets. */
public final class ScreenConfig {
    private ScreenConfig() {
    }

    public static boolean isLandscapeAllowed() {
        return LiveUtils.isTablet();
    }
}
