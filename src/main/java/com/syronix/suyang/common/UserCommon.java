package com.syronix.suyang.common;

import com.baidu.homework.common.utils.PreferenceUtils;

/** The user's choices kept before login: the identity picked at registration and whether a grade was then chosen. */
public enum UserCommon implements PreferenceUtils.PreferenceKey {
    /** 1 student, 2 teacher, 3 parent, 4 father, 5 mother, 6 other relative (GradeCourseInfo.getIdentitysMap). */
    USER_IDENTITY_ID(0),
    USER_IDENTITY_SET_GRADE_ID(false);

    private final Object defaultValue;

    UserCommon(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String getNameSpace() {
        return "UserCommon";
    }
}
