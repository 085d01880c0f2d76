package com.dradenor.yike.home.gtc.util;

import android.net.Uri;
import android.text.TextUtils;

import com.dradenor.yike.home.gtc.bean.MainGTCConfigBean;
import com.google.gson.Gson;
import com.syronix.arc.gate.Arc;

import java.net.InetAddress;

/** The course page's helpers: its tab config, links and the network check of a failed request. */
public final class MainGTCUtil {
    private static final String HOST_END = ":hostend:";

    private MainGTCUtil() {
    }

    /** The tab, subject and status config (zbk_gtc.json); the maps keep the file's order. */
    public static MainGTCConfigBean parseConfig(String json) {
        return new Gson().fromJson(json, MainGTCConfigBean.class);
    }

    /** The host of the request a failure message names (the url before ":hostend:"), else "". */
    public static String getHost(String message) {
        if (TextUtils.isEmpty(message) || !message.contains(HOST_END)) {
            return "";
        }
        String host = Uri.parse(message.substring(0, message.indexOf(HOST_END))).getHost();
        return host == null ? "" : host;
    }

    /** Checks in the background whether the host answers and logs the result. */
    public static void startTraceRoute(final String host) {
        if (TextUtils.isEmpty(host)) {
            return;
        }
        new Thread(() -> {
            boolean reachable;
            try {
                reachable = InetAddress.getByName(host).isReachable(3000);
            } catch (Exception e) {
                reachable = false;
            }
            Arc.writeLogWithType("hall", 2, "MainGTCUtil", "trace " + host + " reachable=" + reachable, "", "", "");
        }, "gtc-trace").start();
    }

    public static boolean isNetworkPath(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
