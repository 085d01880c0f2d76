package com.baidu.homework.landpage;

import android.net.Uri;
import android.text.TextUtils;

/** Whether a deep link is one of the small-math routes (a "/smallmath/" path segment). */
public class SmallMathCheck {
    public static boolean isSmallMath(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return Uri.parse(url).getPathSegments().contains("smallmath");
    }
}
