package com.baidu.homework.base;

import android.content.Context;
import android.text.TextUtils;

/**
 * The API host the app talks to: the host chosen in the debug panel ({@link #setHost}), else the
 * system property {@code yayaxiezi.host} (tests and the start command point it at the replacement
 * server), else the default host.
 */
public final class HostResolver {
    public static final String PROPERTY = "yayaxiezi.host";
    public static final String DEFAULT_HOST = "https://www.yayaxiezi.com";
    private static final String PREF = "host_resolver";

    private HostResolver() {
    }

    public static String getHost() {
        String host = BaseApplication.getApplication() == null ? null
                : BaseApplication.getApplication().getSharedPreferences(PREF, Context.MODE_PRIVATE).getString("host", null);
        if (TextUtils.isEmpty(host)) {
            host = System.getProperty(PROPERTY);
        }
        if (TextUtils.isEmpty(host)) {
            host = DEFAULT_HOST;
        }
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    /** The host of a product id; all products share the one host. */
    public static String getHost(String pid) {
        return getHost();
    }

    public static String resolve(String pid) {
        return getHost(pid);
    }

    public static void setHost(String host) {
        BaseApplication.getApplication().getSharedPreferences(PREF, Context.MODE_PRIVATE).edit().putString("host", host).apply();
    }
}
