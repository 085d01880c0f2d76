package com.dradenor.nlog.utils;

import android.os.Build;

/** The CPU ABIs the app runs with. */
public final class CpuAbiUtils {
    public static final CpuAbiUtils INSTANCE = new CpuAbiUtils();

    private CpuAbiUtils() {
    }

    /** Whether the device offers a 64-bit ABI. */
    public boolean is64Bit() {
        return Build.SUPPORTED_64_BIT_ABIS != null && Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }
}
