package com.syronix.common.datastorage;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.homework.base.BaseApplication;

/** A plain key-value store for app-wide flags and values. */
public final class DataStorage {
    private DataStorage() {
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getApplication().getSharedPreferences("data_storage", Context.MODE_PRIVATE);
    }

    /** A switch kept on the device, off unless set. */
    public static boolean isEnabled(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static String getString(String key) {
        return prefs().getString(key, null);
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static String get(String key) {
        return getString(key);
    }

    public static boolean loadBoolean(String key) {
        return getBoolean(key);
    }

    public static void saveBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public static String loadString(String key) {
        return getString(key);
    }

    public static void saveString(String key, String value) {
        putString(key, value);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
