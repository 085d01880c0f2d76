package com.baidu.homework.common.utils;

public class TextUtil {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
