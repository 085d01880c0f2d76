package com.syronix.url;

import com.baidu.homework.livecommon.LiveApp;

/** Makes a page url absolute on the API host. */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static String build(String url) {
        return LiveApp.toFullUrl(url);
    }
}
