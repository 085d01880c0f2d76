package com.syronix.h;

import android.net.Uri;

/** Url helpers: the domain (host) of a url. */
public final class f {
    private f() {
    }

    public static String f(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host == null ? "" : host;
    }
}
