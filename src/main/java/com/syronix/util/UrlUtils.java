package com.syronix.util;

/** URL tests of the hybrid pages. */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** Whether the URL is an absolute http or https one. */
    public static boolean isHttpUrl(String url) {
        return url != null && (url.regionMatches(true, 0, "http://", 0, 7) || url.regionMatches(true, 0, "https://", 0, 8));
    }
}
