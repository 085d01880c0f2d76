package com.baidu.homework.common.utils;

/**
 * String checks.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
