package com.baidu.homework.activity.index;

import com.baidu.homework.common.utils.PreferenceUtils;

/** The install facts the start records: version codes and the first install time. */
public enum IndexPreference implements PreferenceUtils.DefaultValueInterface {
    KEY_CURRENT_VERSION_CODE(0),
    KEY_LAST_VERSION_CODE(0),
    KEY_SETUP_DATE(0L);

    private final Object defaultValue;

    IndexPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "IndexPreference";
    }
}
