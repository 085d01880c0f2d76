package com.baidu.homework.common.utils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Encodes a query value as UTF-8; null encodes as "". */
public final class UrlEncoder {
    private UrlEncoder() {
    }

    public static String encode(String value) {
        return value == null ? "" : URLEncoder.encode(value, StandardCharsets.UTF_8);
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
