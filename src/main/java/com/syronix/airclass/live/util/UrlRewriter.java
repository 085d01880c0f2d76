package com.syronix.airclass.live.util;

import com.baidu.homework.base.HostResolver;

/** Points a url of the default API host at the host the app is set to use. */
public final class UrlRewriter {
    private UrlRewriter() {
    }

    public static String rewriteUrl(String url) {
        if (url != null && url.startsWith(HostResolver.DEFAULT_HOST)) {
            return HostResolver.getHost() + url.substring(HostResolver.DEFAULT_HOST.length());
        }
        return url;
    }
}
