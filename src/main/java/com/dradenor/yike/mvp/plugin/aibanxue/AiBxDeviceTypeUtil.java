package com.dradenor.yike.mvp.plugin.aibanxue;

import android.content.Context;
import android.content.res.Configuration;

/** Tells a tablet (a large or larger screen) from a phone, for the companion's layouts. */
public final class AiBxDeviceTypeUtil {
    public static final AiBxDeviceTypeUtil INSTANCE = new AiBxDeviceTypeUtil();

    private AiBxDeviceTypeUtil() {
    }

    public static boolean isTabletDevice(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
