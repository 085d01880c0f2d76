package com.baidu.homework.activity.live.helper;

import com.baidu.homework.common.utils.PreferenceUtils;

/** Preferences of the live pages. */
public enum LivePreference implements PreferenceUtils.PreferenceKey {
    /** When the user's grade last changed on the server (from the user info). */
    KEY_LIVE_LAST_CHANGE_GRADE_TIME(0L),
    KEY_USER_EDUCATIONAL_SYSTEM(""),
    KEY_USER_SCHOOL_CITY_ID(0),
    KEY_USER_SCHOOL_CITY(""),
    KEY_USER_MIX_EDUCATIONAL_SYSTEM(false);

    private final Object defaultValue;

    LivePreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "LivePreference";
    }
}
