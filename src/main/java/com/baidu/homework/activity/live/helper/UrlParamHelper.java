package com.baidu.homework.activity.live.helper;

import android.net.Uri;
import android.text.TextUtils;

/** Sets one query parameter of a url. */
public final class UrlParamHelper {

    private UrlParamHelper() {
    }

    /**
     * Returns url with key=value. When the key is already there, join true keeps the old value and
     * adds value after separator; join false replaces it. An empty url is returned as it is.
     */
    public static String appendParam(String url, String key, String value, boolean join, String separator) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String old = uri.isHierarchical() ? uri.getQueryParameter(key) : null;
        if (old == null) {
            int hash = url.indexOf('#');
            String head = hash < 0 ? url : url.substring(0, hash);
            String tail = hash < 0 ? "" : url.substring(hash);
            String sep = head.contains("?") ? (head.endsWith("?") || head.endsWith("&") ? "" : "&") : "?";
            return head + sep + key + "=" + Uri.encode(value) + tail;
        }
        String joined = join && !old.isEmpty() ? old + separator + value : value;
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            for (String v : uri.getQueryParameters(name)) {
                builder.appendQueryParameter(name, name.equals(key) ? joined : v);
            }
        }
        return builder.build().toString();
    }
}
