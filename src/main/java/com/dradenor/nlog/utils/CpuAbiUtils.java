package com.dradenor.nlog.utils;


/** The CPU ABIs the app runs with. */
public final class CpuAbiUtils {
    public static final CpuAbiUtils INSTANCE = new CpuAbiUtils();

    private CpuAbiUtils() {
    }

    /** Whether the app runs 64-bit code. */
    public boolean is64Bit() {
        return com.baidu.homework.base.AbiInfo.INSTANCE.is64Bit();
    }
}
