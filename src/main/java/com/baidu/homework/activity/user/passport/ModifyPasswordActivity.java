package com.baidu.homework.activity.user.passport;

import android.content.Context;
import android.content.Intent;

import com.baidu.homework.activity.user.newpassport.findpassword.FindPasswordNewActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;

/**
 * Setting, changing or recovering the password of the logged-in account: each is a code sent to
 * the account's phone and the new password twice (FindPasswordNewActivity); RESULT_OK when set.
 */
public class ModifyPasswordActivity {
    private ModifyPasswordActivity() {
    }

    private static String accountPhone() {
        LiveUserInfo user = LoginManager.getInstance().getUserInfo();
        return user == null ? "" : user.phone;
    }

    public static Intent createIntent(Context context) {
        return FindPasswordNewActivity.createIntent(context, accountPhone());
    }

    public static Intent createSetIntent(Context context) {
        return FindPasswordNewActivity.createIntent(context, accountPhone());
    }

    public static Intent createForgetIntent(Context context, String phone) {
        return FindPasswordNewActivity.createIntent(context, phone);
    }

    public static Intent createModifyPassWordIntent(Context context, String oldPassword) {
        return FindPasswordNewActivity.createIntent(context, accountPhone());
    }
}
