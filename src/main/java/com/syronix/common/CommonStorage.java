package com.syronix.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.homework.livecommon.LiveApp;

/** Values that the app keeps by name (the players' chosen rates and the like). */
public final class CommonStorage {
    private CommonStorage() {
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    private static SharedPreferences prefs() {
        return LiveApp.getApplication().getSharedPreferences("common_storage", Context.MODE_PRIVATE);
    }
}
