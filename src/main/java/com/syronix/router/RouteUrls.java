package com.syronix.router;

import android.net.Uri;

/** Route URL helpers. */
public final class RouteUrls {
    private RouteUrls() {
    }

    /**
     * The module a URL belongs to: the host of zyb://module/..., else the first path segment of the
     * web URL (host/module/page...). Null when there is none.
     */
    public static String getModuleName(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if ("zyb".equals(uri.getScheme())) {
            return uri.getHost();
        }
        java.util.List<String> segments = uri.getPathSegments();
        return segments.isEmpty() ? null : segments.get(0);
    }
}
