package com.baidu.homework.settings;

import com.baidu.homework.activity.user.UserPreference;
import com.baidu.homework.common.utils.PreferenceUtils;

/** Whether the account has a password: one that last logged in by code may have none yet. */
public final class PasswordStatus {
    private PasswordStatus() {
    }

    public static boolean hasPassword() {
        return !PreferenceUtils.getBoolean(UserPreference.USE_VERIFY_CODE_LOGIN);
    }
}
