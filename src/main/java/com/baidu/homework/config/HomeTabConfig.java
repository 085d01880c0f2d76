package com.baidu.homework.config;

import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.livecommon.preference.LiveSwitchPreference;

/** The home tabs the server turns on. */
public final class HomeTabConfig {
    private static final HomeTabConfig INSTANCE = new HomeTabConfig();

    public static HomeTabConfig getInstance() {
        return INSTANCE;
    }

    /** Whether the course-selection tab shows: the server's discovery switch (GrayLevel switchList). */
    public boolean isShowXkTab() {
        return PreferenceUtils.getBoolean(LiveSwitchPreference.KEY_DISCOVER_TAB_SWITCH);
    }
}
