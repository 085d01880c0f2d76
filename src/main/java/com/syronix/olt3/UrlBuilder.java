package com.syronix.olt3;

/** The page address builder under the name the question cards use (com.syronix.url.UrlBuilder). */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static String build(String url) {
        return com.syronix.url.UrlBuilder.build(url);
    }
}
