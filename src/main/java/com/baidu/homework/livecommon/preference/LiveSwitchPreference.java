package com.baidu.homework.livecommon.preference;

import com.baidu.homework.common.utils.PreferenceUtils;

/** Local copies of the server's switches (GrayLevel's switchList), off until the server turns them on. */
public enum LiveSwitchPreference implements PreferenceUtils.DefaultValueInterface {
    KEY_DISCOVER_TAB_SWITCH(false),
    KEY_INDEX_AUTO_LOGIN(false),
    KEY_RLOG_ENABLED(false);

    private final Object defaultValue;

    LiveSwitchPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "LiveSwitchPreference";
    }
}
