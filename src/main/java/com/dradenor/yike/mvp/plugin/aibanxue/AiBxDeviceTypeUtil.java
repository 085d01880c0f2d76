package com.dradenor.yike.mvp.plugin.aibanxue;

import android.content.Context;

import com.syronix.device.DeviceUtil;

/** Tells a tablet from a phone, for the companion's layouts. */
public final class AiBxDeviceTypeUtil {
    public static final AiBxDeviceTypeUtil INSTANCE = new AiBxDeviceTypeUtil();

    private AiBxDeviceTypeUtil() {
    }

    public static boolean isTabletDevice(Context context) {
        return DeviceUtil.isPad(context);
    }
}
