package com.baidu.homework.livecommon.base;

import android.app.Activity;
import com.baidu.homework.common.statistics.StatisticsLogger;

/** Tracks page tab switches. */
public final class ActivityStateHelper {
    private static String lastTab;

    private ActivityStateHelper() {
    }

    /** Records the tab switch of a page for the statistics. */
    public static void onTabChanged(Activity activity) {
        lastTab = activity.getClass().getSimpleName();
        StatisticsLogger.record("PAGE_TAB_CHANGED", "page", lastTab);
    }
}
