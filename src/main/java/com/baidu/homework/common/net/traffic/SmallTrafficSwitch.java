package com.baidu.homework.common.net.traffic;

import com.baidu.homework.base.BaseApplication;

/** Whether this device takes part in the small-traffic (grey) tests; kept across starts. */
public final class SmallTrafficSwitch {
    private static final String PREF = "small_traffic";

    private SmallTrafficSwitch() {
    }

    public static boolean isEnabled() {
        return BaseApplication.getApplication().getSharedPreferences(PREF, 0).getBoolean("enabled", false);
    }

    public static void setEnabled(boolean enabled) {
        BaseApplication.getApplication().getSharedPreferences(PREF, 0).edit().putBoolean("enabled", enabled).apply();
    }
}
