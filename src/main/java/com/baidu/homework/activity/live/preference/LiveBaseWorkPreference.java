package com.baidu.homework.activity.live.preference;

import com.baidu.homework.common.utils.PreferenceUtils;

/** Keys of the course pages' stored settings. */
public enum LiveBaseWorkPreference implements PreferenceUtils.DefaultValueInterface {
    KEY_LIVE_MY_COURSE_GUIDE(false),
    KEY_APP_LAUNCH_TIME(0),
    KEY_LIVE_BUYING_USER(false);

    private final Object defaultValue;

    LiveBaseWorkPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "LiveBaseWorkPreference";
    }
}
