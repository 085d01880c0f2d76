package com.baidu.homework.common.utils;

import android.text.TextUtils;

/**
 * Text checks, under the short name the debug pages call.
 */
public final class l4 {

    private l4() {
    }

    /** True for null or empty text. */
    public static boolean uqj(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
