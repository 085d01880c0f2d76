package com.syronix.common.datastorage;

import com.baidu.homework.livecommon.util.LivePreferenceUtils;

/** Switches kept by their preference key. */
public final class DataStorageUtils {
    private DataStorageUtils() {
    }

    public static boolean getBoolean(LivePreferenceUtils.DefaultValueInterface key) {
        return LivePreferenceUtils.getBoolean(key);
    }

    public static void putBoolean(LivePreferenceUtils.DefaultValueInterface key, boolean value) {
        LivePreferenceUtils.setBoolean(key, value);
    }
}
