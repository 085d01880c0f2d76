package com.syronix.router;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.homework.base.BaseApplication;

/** The router's own preferences. */
public final class SPUtils {
    private SPUtils() {
    }

    private static SharedPreferences sp() {
        return BaseApplication.getApplication().getSharedPreferences("hybrid_router", Context.MODE_PRIVATE);
    }

    public static void setBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public static void saveInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public static void setString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key, String def) {
        return sp().getString(key, def);
    }
}
