/*
 * A preference key enum with one entry, INIT_PERMISSION_ALWAYS_DENY, which defaults to false. Its
 * namespace is the enum's simple name, so renaming the enum changes that string.
 */
package com.syronix.suyang.common;

import com.baidu.homework.common.utils.PreferenceUtils;

public enum PermissionPreference implements PreferenceUtils.DefaultValueInterface {
    INIT_PERMISSION_ALWAYS_DENY(false);

    private Object defaultObj;

    PermissionPreference(Object defaultObj) {
        this.defaultObj = defaultObj;
    }

    @Override
    public Object getDefaultValue() {
        return defaultObj;
    }

    @Override
    public String getNameSpace() {
        return PermissionPreference.class.getSimpleName();
    }
}
