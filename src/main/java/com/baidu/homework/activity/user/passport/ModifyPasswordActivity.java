package com.baidu.homework.activity.user.passport;

import android.content.Context;
import android.content.Intent;

import com.baidu.homework.activity.user.newpassport.findpassword.FindPasswordNewActivity;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.dradenor.yayaxiezi.R;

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

    /** The reset screen titled {@code title}, saying {@code result} when the password is set. */
    private static Intent create(Context context, String phone, int title, int result) {
        return FindPasswordNewActivity.createIntent(context, phone).putExtra("TITLE", title).putExtra("RESULT", result);
    }

    public static Intent createIntent(Context context) {
        return create(context, accountPhone(), R.string.user_account_modify_password, R.string.passport_password_modify_success);
    }

    public static Intent createSetIntent(Context context) {
        return create(context, accountPhone(), R.string.user_account_set_password, R.string.passport_password_set_success);
    }

    public static Intent createForgetIntent(Context context, String phone) {
        return FindPasswordNewActivity.createIntent(context, phone);
    }

    public static Intent createModifyPassWordIntent(Context context, String oldPassword) {
        return createIntent(context);
    }
}
