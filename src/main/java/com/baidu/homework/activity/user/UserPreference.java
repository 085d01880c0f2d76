package com.baidu.homework.activity.user;

import com.baidu.homework.common.utils.PreferenceUtils;

/** The user's own preferences. */
public enum UserPreference implements PreferenceUtils.PreferenceKey {
    /** The last login was by code, so the account may have no password yet. */
    USE_VERIFY_CODE_LOGIN(false),
    KEY_LATEST_CHANGED_NICKNAME_TIME(0L),
    IS_COMPLETED_INFO_TIPS_SHOW(false),
    NEW_USER(false),
    /** The grade id that GradeStore stores, 255 for none. */
    USER_GRADE(255);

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
        return "UserPreference";
    }
}
