package com.baidu.homework.livecommon.display;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** How much a layout drawn for a screen of the given short side (in dp) is scaled on this screen. */
public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static float scaleForPhone(int designDp) {
        return shortSideDp() / designDp;
    }

    public static float scaleForTablet(int designDp) {
        return shortSideDp() / designDp;
    }

    private static float shortSideDp() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density;
    }
}
