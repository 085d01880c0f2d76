package com.syronix.suyang.common;

import com.baidu.homework.common.utils.PreferenceUtils;

/** The suyang shell's stored values: the update check's state and the first launch. */
public enum CommonPreference implements PreferenceUtils.DefaultValueInterface {
    FORCE_UPDATE(false),
    UPDATE_DATA(null),
    KEY_VERSION_LAST_IGNORE_TIME(0L),
    KEY_LIVE_LAUNCH_FIRST(false),
    DEBUG_ENV_HOST(""),
    DEBUG_WEB_URL(""),
    DEBUG_IS_X5(false),
    KEY_MSA_OAID("");

    private final Object defaultObj;

    CommonPreference(Object defaultObj) {
        this.defaultObj = defaultObj;
    }

    @Override
    public Object getDefaultValue() {
        return defaultObj;
    }

    @Override
    public String getNameSpace() {
        return CommonPreference.class.getSimpleName();
    }
}
