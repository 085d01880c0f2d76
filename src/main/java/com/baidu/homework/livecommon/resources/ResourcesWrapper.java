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
        float density = Math.min(metrics.widthPixels, metrics.heightPixels) / DESIGN_WIDTH_DP;
        metrics.scaledDensity = metrics.scaledDensity / metrics.density * density;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        return resources;
    }
}
