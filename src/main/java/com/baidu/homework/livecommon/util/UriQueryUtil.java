package com.baidu.homework.livecommon.util;

import android.net.Uri;

/** Reads numbers from a route's query. */
public final class UriQueryUtil {
    private UriQueryUtil() {
    }

    /** The id under key, or 0 where it is missing or not a number. */
    public static long getQueryId(Uri uri, String key) {
        try {
            return Long.parseLong(uri.getQueryParameter(key));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static int getQueryOrDefault(Uri uri, String key, int defaultValue) {
        try {
            return Integer.parseInt(uri.getQueryParameter(key));
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
