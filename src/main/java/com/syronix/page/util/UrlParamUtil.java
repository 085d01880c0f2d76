package com.syronix.page.util;

import android.net.Uri;
import android.text.TextUtils;

/** Reads query parameters of a url. */
public final class UrlParamUtil {
    private UrlParamUtil() {
    }

    public static String getString(String url, String key) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            int q = url.indexOf('?');
            return q < 0 ? null : Uri.parse("http://h/" + url.substring(q)).getQueryParameter(key);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The parameter as an int, or {@code def} when it is absent or not a number. */
    public static int getInt(String url, String key, int def) {
        String value = getString(url, key);
        try {
            return value == null ? def : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
