package com.syronix.common.datastorage;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.homework.base.BaseApplication;

/** The app's small key-value settings (debug switches such as "native_on_wall"). */
public final class DataStorageUtil {
    private DataStorageUtil() {
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getApplication().getSharedPreferences("data_storage", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
