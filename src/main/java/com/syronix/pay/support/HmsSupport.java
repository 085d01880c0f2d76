package com.syronix.pay.support;

import android.os.Build;

/** Whether the Huawei services (HMS) are used: on Huawei and Honor devices. */
public final class HmsSupport {
    private HmsSupport() {
    }

    public static boolean isSupported() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase(java.util.Locale.US);
        return maker.contains("HUAWEI") || maker.contains("HONOR");
    }

    public static void onAgentInit() {
        android.util.Log.i("HmsSupport", "HMS agent set up");
    }
}
