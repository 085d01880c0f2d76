package com.syronix.suyang.common;

import com.baidu.homework.common.utils.PreferenceUtils;

/** The login pages' own preferences: the last phone number and the verify code's send record ("phone:time"). */
public enum LoginPreference implements PreferenceUtils.PreferenceKey {
    KEY_PHONE_NUMBER(""),
    VERIFY_CODE_GET_COUNT_DOWN_TAG("");

    private final Object defaultValue;

    LoginPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "LoginPreference";
    }
}
