package com.baidu.homework.common.utils;

import com.baidu.homework.livecommon.util.LivePreferenceUtils;

/** Reads a stored setting. */
public final class PreferenceReader {
    private PreferenceReader() {
    }

    public static String getString(LivePreferenceUtils.DefaultValueInterface key) {
        String value = LivePreferenceUtils.getString(key);
        return value == null ? "" : value;
    }
}
