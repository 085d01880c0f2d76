package com.baidu.homework.livecommon.resources;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/** A pad page's resources laid out at the phone design width: the short side spans 375dp. */
public final class ResourcesWrapper {
    private static final float DESIGN_WIDTH_DP = 375f;

    private ResourcesWrapper() {
    }

    public static Resources wrap(Resources resources, Context context) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        applyDesignWidth(metrics, Math.min(metrics.widthPixels, metrics.heightPixels));
        return resources;
    }

    /** Sets the metrics' density so that the design width (375dp) spans widthPx. */
    public static void applyDesignWidth(DisplayMetrics metrics, float widthPx) {
        float density = widthPx / DESIGN_WIDTH_DP;
        metrics.scaledDensity = metrics.scaledDensity / metrics.density * density;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
