package com.syronix.util;

/** URL helpers of the hybrid pages. */
public class UrlHelper {

    /** The URL to load: trimmed, "" for none. */
    public static String processUrl(String url) {
        return url == null ? "" : url.trim();
    }
}
