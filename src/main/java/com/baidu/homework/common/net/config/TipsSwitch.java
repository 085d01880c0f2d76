package com.baidu.homework.common.net.config;

/** The debug switch that asks the server for its tips (the __tips__=1 cookie); off unless the debug panel sets it. */
public final class TipsSwitch {
    private static volatile boolean enabled;

    private TipsSwitch() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
