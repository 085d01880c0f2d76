package com.baidu.homework.base;

import android.os.Process;

/** The device's CPU ABI facts. */
public final class AbiInfo {
    public static final AbiInfo INSTANCE = new AbiInfo();

    private AbiInfo() {
    }

    /** Whether the process runs 64-bit code. */
    public boolean is64Bit() {
        return Process.is64Bit();
    }
}
