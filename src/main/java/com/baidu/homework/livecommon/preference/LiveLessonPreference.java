package com.baidu.homework.livecommon.preference;

import com.baidu.homework.livecommon.util.LivePreferenceUtils;

/** The live lesson's preference keys with their defaults. */
public enum LiveLessonPreference implements LivePreferenceUtils.DefaultValueInterface {
    /** The control bar's live-test guide was shown once. */
    KEY_LIVE_TEST_ANSWER_LOOK_TIPS(false);

    private final Object defaultValue;

    LiveLessonPreference(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "LiveLessonPreference";
    }
}
