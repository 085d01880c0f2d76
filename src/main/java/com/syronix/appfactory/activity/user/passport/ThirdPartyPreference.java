/*
 * Typed preference keys, each holding its default value and sharing the namespace
 * "ThirdPartyPreference"; LOGIN_TYPE defaults to the integer 0 and every other key to an empty
 * string.
 */
package com.syronix.appfactory.activity.user.passport;

import com.baidu.homework.common.utils.PreferenceUtils;

enum ThirdPartyPreference implements PreferenceUtils.DefaultValueInterface {
    WX_CODE(""),
    WX_STATE(""),
    QQ_ACCESS_TOKEN(""),
    QQ_OPEN_ID(""),
    QQ_EXPIRES_IN(""),
    LOGIN_TYPE(0);

    private Object mDefaultValue;

    ThirdPartyPreference(Object defaultValue) {
        mDefaultValue = defaultValue;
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
