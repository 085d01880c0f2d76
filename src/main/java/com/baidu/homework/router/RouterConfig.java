package com.baidu.homework.router;

/** The app's own link address: scheme and path. */
public final class RouterConfig {
    private RouterConfig() {
    }

    /** The app's link scheme (WebRouteActivity takes its links). */
    public static String getScheme() {
        return "yayaxiezi";
    }

    public static String getPath() {
        return "router";
    }
}
