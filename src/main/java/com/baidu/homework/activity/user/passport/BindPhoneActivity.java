package com.baidu.homework.activity.user.passport;

import android.content.Context;
import android.content.Intent;

import com.baidu.homework.activity.user.UserBindPhoneNumberActivity;

/** The profile's name for the phone binding screen. */
public class BindPhoneActivity {
    private BindPhoneActivity() {
    }

    public static Intent createIntent(Context context) {
        return UserBindPhoneNumberActivity.createIntent(context);
    }
}
