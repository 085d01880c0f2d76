package com.baidu.homework.activity.user;

import android.content.Context;
import android.content.Intent;

/** Changing the bound phone: the phone binding screens, for a new number. */
public class ModifyPhoneIndexActivity {
    private ModifyPhoneIndexActivity() {
    }

    public static Intent createIntent(Context context) {
        return UserBindPhoneNumberActivity.createIntent(context);
    }
}
