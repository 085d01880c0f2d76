package com.syronix.link;

import com.baidu.homework.livecommon.LiveApp;

/** Page urls: a full url stays as it is, a path is put under the app's web host. */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static String build(String url) {
        if (url == null || url.startsWith("http") || url.startsWith("file:")) {
            return url;
        }
        return LiveApp.getBaseUrl() + (url.startsWith("/") ? "" : "/") + url;
    }
}
