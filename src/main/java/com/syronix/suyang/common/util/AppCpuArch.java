package com.syronix.suyang.common.util;

/** Whether this app's process runs as 64-bit. */
public final class AppCpuArch {
    public static final AppCpuArch instance = new AppCpuArch();

    private AppCpuArch() {
    }

    public boolean is64Bit() {
        return android.os.Process.is64Bit();
    }
}
