package com.dradenor.umeng;

import android.os.Build;

import java.util.Locale;

/** The phone maker's system, by the device's manufacturer, to pick its push channel. */
public final class OsTypeUtil {
    public enum OsType { MIUI, EMUI, MEIZU, OPPO, VIVO, OTHER }

    private OsTypeUtil() {
    }

    public static OsType getOsType() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        switch (maker) {
            case "xiaomi":
            case "redmi":
                return OsType.MIUI;
            case "huawei":
            case "honor":
                return OsType.EMUI;
            case "meizu":
                return OsType.MEIZU;
            case "oppo":
            case "oneplus":
            case "realme":
                return OsType.OPPO;
            case "vivo":
                return OsType.VIVO;
            default:
                return OsType.OTHER;
        }
    }
}
