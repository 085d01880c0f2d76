package com.baidu.homework.common.utils;

import android.os.Build;

/** Device traits that the app works around. */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    /** Huawei and Honor devices keep a closed landscape page's orientation for the page below it. */
    public static boolean needsOrientationFix() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Tablets turn the screen with the device, so the camera follows the configuration's orientation. */
    public static boolean shouldFollowConfigOrientation() {
        return DeviceUtils.isTablet();
    }
}
