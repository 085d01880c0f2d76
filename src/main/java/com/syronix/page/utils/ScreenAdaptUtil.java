package com.syronix.page.utils;

import android.app.Activity;
import com.baidu.homework.livecommon.resources.ResourcesWrapper;

/** Lays a page out for a large screen: its design width (375dp) spans the screen less a margin. */
public final class ScreenAdaptUtil {
    private ScreenAdaptUtil() {
    }

    /** marginRatio: the part of the screen width left free, split on both sides. */
    public static void adapt(Activity activity, int screenWidth, float marginRatio) {
        if (activity == null || screenWidth <= 0) {
            return;
        }
        ResourcesWrapper.applyDesignWidth(activity.getResources().getDisplayMetrics(), screenWidth * (1 - marginRatio));
    }
}
