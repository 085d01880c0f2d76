package com.dradenor.lib;

import com.baidu.homework.common.utils.PreferenceUtils;

/** Library settings (HTTPS on by default). */
public enum LibPreference implements PreferenceUtils.DefaultValueInterface {
    HTTPS(true);

    private final Object defaultValue;

    LibPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "LibPreference";
    }
}
