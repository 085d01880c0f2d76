/*
 * Preference keys for the push token bind, each carrying its default value; all three share one
 * preferences namespace.
 */
package com.dradenor.umeng;

import com.baidu.homework.common.utils.PreferenceUtils;

public enum  PushPreferences implements PreferenceUtils.Key {
    /**
     * -1 is what registerId reads before any bind has succeeded.
     */
    PUSH_UMENG_REGISTER_TIME(-1L),
    PUSH_UMENG_REGISTERED_DEVICE_TOKEN(""),
    PUSH_UMENG_DEVICE_TOKEN("");

    private Object defaultObj;

    PushPreferences(Object defaultObj) {
        this.defaultObj = defaultObj;
    }

    @Override
    public Object getDefaultValue() {
        return defaultObj;
    }

    @Override
    public String getNameSpace() {
        return "GameFeedPreferences";
    }
}
