package com.baidu.homework.activity.live.base;

import android.net.Uri;

/** Adds a query parameter to a url. */
public final class UrlUtil {
    private UrlUtil() {
    }

    public static String appendParam(String url, String key, String value) {
        if (url == null) {
            return null;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }
}
