package com.baidu.homework.common.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.baidu.homework.base.AppContext;

/** The SIM's carrier name and the system version, as the ad request reports them. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getCarrierName() {
        TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getSimOperatorName();
        return TextUtils.isEmpty(name) ? "未知" : name;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Whether the maker is one whose phones have a notch with their own notch settings. */
    public static boolean isNotchVendor() {
        String maker = android.os.Build.MANUFACTURER == null ? "" : android.os.Build.MANUFACTURER.toLowerCase(java.util.Locale.ROOT);
        return maker.contains("huawei") || maker.contains("xiaomi") || maker.contains("oppo") || maker.contains("vivo");
    }

    /** A screen of 600dp or more on its short side. */
    public static boolean isTablet() {
        return AppContext.getContext().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
