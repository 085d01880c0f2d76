package com.syronix.suyang.common;

import com.baidu.homework.common.utils.PreferenceUtils;

/** The suyang user's preferences: whether the last login registered a new user. */
public enum UserPreference implements PreferenceUtils.PreferenceKey {
    NEW_USER(false);

    private final Object defaultValue;

    UserPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "SuyangUserPreference";
    }
}
