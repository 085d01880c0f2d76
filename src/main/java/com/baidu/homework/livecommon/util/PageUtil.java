package com.baidu.homework.livecommon.util;

import androidx.fragment.app.Fragment;

/** Page helpers of the course pages. */
public final class PageUtil {
    private PageUtil() {
    }

    /** A tab page resumed while it (or the tab holding it) is hidden is not in front: its resume work waits. */
    public static boolean shouldSkip(Fragment fragment) {
        for (Fragment f = fragment; f != null; f = f.getParentFragment()) {
            if (f.isHidden()) {
                return true;
            }
        }
        return false;
    }
}
