package com.baidu.homework.livecommon.util;

import android.net.Uri;
import android.text.TextUtils;

/** Reads a route uri's query parameters; a missing or malformed value gives the empty one. */
public final class UriParams {
    private UriParams() {
    }

    public static String getString(Uri uri, String key) {
        String value = uri == null ? null : uri.getQueryParameter(key);
        return value == null ? "" : value;
    }

    public static long getLong(Uri uri, String key) {
        try {
            return Long.parseLong(getString(uri, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** "1" and "true" are true. */
    public static boolean getBoolean(Uri uri, String key) {
        String value = getString(uri, key);
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    public static boolean isEmpty(Uri uri, String key) {
        return TextUtils.isEmpty(getString(uri, key));
    }

    public static long get(Uri uri, String key, long defaultValue) {
        try {
            return isEmpty(uri, key) ? defaultValue : Long.parseLong(getString(uri, key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int get(Uri uri, String key, int defaultValue) {
        return (int) get(uri, key, (long) defaultValue);
    }

    public static String get(Uri uri, String key, String defaultValue) {
        return isEmpty(uri, key) ? defaultValue : getString(uri, key);
    }
}
