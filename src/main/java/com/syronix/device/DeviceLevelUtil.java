package com.syronix.device;

import android.app.ActivityManager;
import android.content.Context;

/** Whether this is a low-end device, on which animations are skipped and their last frames shown. */
public final class DeviceLevelUtil {
    private DeviceLevelUtil() {
    }

    public static boolean isLowDevice(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    }
}
