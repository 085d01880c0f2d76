package com.baidu.homework.common.utils;

import java.net.URLDecoder;

/** Url text helpers. */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** The url-decoded text, or the text itself when it does not decode. */
    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }
}
