package com.baidu.homework.login.config;

import com.dradenor.yayaxiezi.R;

/** The rows of the settings page: all of them for a logged-in user, the account-free ones else. */
public final class LoginAppKeys {
    private LoginAppKeys() {
    }

    public static final int[] titleResIds = {
            R.string.account_safe_modify_phone,
            R.string.user_account_modify_password,
            R.string.user_account_pay_method,
            R.string.user_eye_protection,
            R.string.user_course_recommend,
            R.string.user_msg_push,
            R.string.user_check_version,
            R.string.user_evaluation,
            R.string.user_protocol,
            R.string.user_privacy_setting,
            R.string.user_logcat_cache,
            R.string.user_repair_tools,
            R.string.user_cancel_user};

    public static final int[] privacyResIds = {
            R.string.user_eye_protection,
            R.string.user_msg_push,
            R.string.user_check_version,
            R.string.user_evaluation,
            R.string.user_protocol,
            R.string.user_privacy_setting,
            R.string.user_logcat_cache,
            R.string.user_repair_tools};
}
