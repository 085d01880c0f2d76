package com.baidu.homework.common.utils;

import android.text.TextUtils;

/**
 * Image urls: a full url stays as it is; an image key gets the image host's path, with the
 * thumbnail size for a thumbnail.
 */
public final class ImageUrlUtil {

    private static final String IMAGE_PATH = "/image/";

    private ImageUrlUtil() {
    }

    public static String getImageUrl(String key) {
        if (TextUtils.isEmpty(key) || key.startsWith("http") || key.startsWith("/")) {
            return key;
        }
        return IMAGE_PATH + key;
    }

    public static String toImageUrl(String key) {
        return getImageUrl(key);
    }

    /** An avatar's or image's url from its key (the full image). */
    public static String getUrl(String key) {
        return getImageUrl(key);
    }

    public static String getThumbnailUrl(String key) {
        String url = getImageUrl(key);
        return TextUtils.isEmpty(url) ? url : url + (url.contains("?") ? "&" : "?") + "size=thumb";
    }
}
