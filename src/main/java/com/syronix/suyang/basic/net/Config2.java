package com.syronix.suyang.basic.net;

import android.text.TextUtils;

import com.baidu.homework.base.HostResolver;

/** The server environment the app talks to: the online host, or a host typed in (TEMP); it is the app's host setting. */
public final class Config2 {
    public enum Env {
        ONLINE(HostResolver.DEFAULT_HOST),
        TEMP("");

        public String host;

        Env(String host) {
            this.host = host;
        }
    }

    private static Env current;

    private Config2() {
    }

    /** The chosen environment; before a choice, ONLINE on its own host, else TEMP on the host in use. */
    public static synchronized Env getEnv() {
        if (current == null) {
            String host = getHost();
            if (TextUtils.isEmpty(host) || host.equals(Env.ONLINE.host)) {
                current = Env.ONLINE;
            } else {
                current = Env.TEMP;
                current.host = host;
            }
        }
        return current;
    }

    public static synchronized void setEnv(Env env) {
        current = env;
        HostResolver.setHost(env.host);
    }

    public static String getHost() {
        return HostResolver.getHost();
    }
}
