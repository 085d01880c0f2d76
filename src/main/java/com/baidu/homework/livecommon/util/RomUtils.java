package com.baidu.homework.livecommon.util;

import android.os.Build;

/** The phone maker's system, read from the build's manufacturer. */
public final class RomUtils {
    private RomUtils() {
    }

    public enum RomType {
        MIUI, OPPO, VIVO, OTHER
    }

    public static RomType getRomType() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (maker.contains("xiaomi")) {
            return RomType.MIUI;
        } else if (maker.contains("oppo")) {
            return RomType.OPPO;
        } else if (maker.contains("vivo")) {
            return RomType.VIVO;
        }
        return RomType.OTHER;
    }
}
