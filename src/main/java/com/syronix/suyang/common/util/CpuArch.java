package com.syronix.suyang.common.util;

import android.os.Build;

/** Whether the device's CPU runs 64-bit code. */
public final class CpuArch {
    private CpuArch() {
    }

    public static boolean is64Bit() {
        return Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }
}
