package com.baidu.homework.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.syronix.airclass.usercenter.R;

/** The user agreement: its web page. */
public final class UserAgreementActivity {
    private UserAgreementActivity() {
    }

    public static Intent createIntent(Context context, int titleRes) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.user_login_agreement_user_url)));
    }
}
