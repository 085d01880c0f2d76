package com.baidu.homework.activity.user.preference;

import com.baidu.homework.common.utils.PreferenceUtils;

/** Switches of the settings page. */
public enum UserSettingPreference implements PreferenceUtils.PreferenceKey {
    IS_OPEN_COURSE_RECOMMEND(true);

    private final Object defaultValue;

    UserSettingPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "UserSettingPreference";
    }
}
