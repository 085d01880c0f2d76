package com.syronix.util;

import android.net.Uri;

/** Url helpers: the domain (host) of a url. */
public final class DomainUtils {
    private DomainUtils() {
    }

    public static String getDomain(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host == null ? "" : host;
    }
}
