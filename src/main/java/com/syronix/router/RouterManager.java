package com.syronix.router;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Resolves the app's route URLs (zyb://module/page...) to the page URL of the module that serves
 * them. A route of a module with no known address is returned unchanged.
 */
public class RouterManager {
    private static final RouterManager INSTANCE = new RouterManager();
    private final Map<String, String> moduleUrls = new HashMap<>();

    public static RouterManager instance() {
        return INSTANCE;
    }

    /** The module's base URL: routes of the module resolve under it. */
    public synchronized void setModuleUrl(String module, String baseUrl) {
        moduleUrls.put(module, baseUrl);
    }

    public static String getModuleName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    public synchronized String queryRouteBy(String route) {
        if (TextUtils.isEmpty(route) || !route.startsWith("zyb://")) {
            return route;
        }
        String base = moduleUrls.get(getModuleName(route));
        if (base == null) {
            return route;
        }
        String rest = route.substring(("zyb://" + getModuleName(route)).length());
        return base.endsWith("/") && rest.startsWith("/") ? base + rest.substring(1) : base + rest;
    }
}
