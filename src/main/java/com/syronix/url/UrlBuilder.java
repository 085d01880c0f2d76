package com.syronix.url;

import com.baidu.homework.base.HostResolver;

/** Makes a page address the web views can load: a path of the app's own site gets the site's host. */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static String build(String url) {
        if (url != null && url.startsWith("/") && !url.startsWith("//")) {
            return HostResolver.getHost() + url;
        }
        return url;
    }
}
