package com.syronix.page.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/** Lays a page out for a large screen: its design width (375dp) spans the screen less a margin. */
public final class ScreenAdaptUtil {
    private static final float DESIGN_WIDTH_DP = 375f;

    private ScreenAdaptUtil() {
    }

    /** marginRatio: the part of the screen width left free, split on both sides. */
    public static void adapt(Activity activity, int screenWidth, float marginRatio) {
        if (activity == null || screenWidth <= 0) {
            return;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float density = screenWidth * (1 - marginRatio) / DESIGN_WIDTH_DP;
        metrics.scaledDensity = metrics.scaledDensity / metrics.density * density;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
