package com.baidu.homework.common.photo.core;

import com.baidu.homework.common.utils.PreferenceUtils;

/** The crop screen's guide, shown once. */
public enum PhotoPreference implements PreferenceUtils.DefaultValueInterface {
    KEY_PHOTO_SHOW_GUIDE(true);

    private final Object defaultValue;

    PhotoPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "PhotoPreference";
    }
}
