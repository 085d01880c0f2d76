package com.baidu.homework.common.net.traffic;

import android.content.Context;

import com.baidu.homework.base.BaseApplication;

/** Whether this device takes part in the small-traffic (grey) tests; kept across starts. */
public final class SmallTrafficSwitch {
    private static final String PREF = "small_traffic";

    private SmallTrafficSwitch() {
    }

    public static boolean isEnabled() {
        return BaseApplication.getApplication().getSharedPreferences(PREF, Context.MODE_PRIVATE).getBoolean("enabled", false);
    }

    public static void setEnabled(boolean enabled) {
        BaseApplication.getApplication().getSharedPreferences(PREF, Context.MODE_PRIVATE).edit().putBoolean("enabled", enabled).apply();
    }
}
