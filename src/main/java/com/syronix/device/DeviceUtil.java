package com.syronix.device;

import android.content.Context;
import android.content.res.Configuration;

/** Tells a pad (a large or larger screen) from a phone. */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLowDevice(Context context) {
        return DeviceLevelUtil.isLowDevice(context);
    }
}
