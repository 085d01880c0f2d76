package com.baidu.homework.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.homework.base.AppContext;

/** The app's default preferences read by key; an unset key reads 0 or "". */
public final class SpUtils {
    private SpUtils() {
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("sp_utils", Context.MODE_PRIVATE);
    }

    public static long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }
}
