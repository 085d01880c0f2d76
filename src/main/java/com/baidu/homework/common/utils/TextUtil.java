package com.baidu.homework.common.utils;

public class TextUtil {
    public static String toImageUrl(String key) {
        return ImageUrlUtil.getImageUrl(key);
    }

    public static String getImageUrl(String key) {
        return ImageUrlUtil.getImageUrl(key);
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
