/*
 * Preference keys for third-party login values, stored under the "ThirdPartyPreference" namespace.
 * Each code, state, token, id and expiry key defaults to an empty string, and the login type key
 * defaults to 0.
 */
package com.syronix.suyang.loginauth;

import com.baidu.homework.common.utils.PreferenceUtils;

/**
 * 用于存放第三方登录相关的偏好设置
 */
enum ThirdPartyPreference implements PreferenceUtils.PreferenceKey {

    WX_CODE(""), WX_STATE(""),
    QQ_ACCESS_TOKEN(""), QQ_OPEN_ID(""), QQ_EXPIRES_IN(""),
    LOGIN_TYPE(0);

    private Object mDefaultValue;

    ThirdPartyPreference(Object defaultValue) {
        this.mDefaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return mDefaultValue;
    }

    @Override
    public String getNameSpace() {
        return "ThirdPartyPreference";
    }
}
