package com.syronix.appfactory.base;

import com.baidu.homework.base.HostResolver;

/** The appfactory version's environment: its API host is the app's host. */
public final class AppEnvironment {
    private AppEnvironment() {
    }

    public static String getBaseUrl() {
        return HostResolver.getHost();
    }
}
