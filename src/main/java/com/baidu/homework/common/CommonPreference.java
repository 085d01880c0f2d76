package com.baidu.homework.common;

import com.baidu.homework.common.utils.PreferenceUtils;

/** App-wide settings the server adjusts (photo upload size and quality, tips). */
public enum CommonPreference implements PreferenceUtils.DefaultValueInterface {
    PHOTO_WIDTH(1280),
    PHOTO_QUALITY(80),
    PHOTO_BLUR(0),
    USE_WEBP(false),
    SWITCH_TIPS(false),
    KEY_SCAN_CODE_SHOW(false),
    KEY_KEAIDUO_SHOW(false);

    private final Object defaultValue;

    CommonPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "CommonPreference";
    }
}
