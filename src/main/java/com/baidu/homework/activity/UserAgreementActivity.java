package com.baidu.homework.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.homework.activity.user.AgreementUrlService;
import com.syronix.services.core.ServiceLocator;

/** The user agreement: its web page on the app's host. */
public final class UserAgreementActivity {
    private UserAgreementActivity() {
    }

    public static Intent createIntent(Context context, int titleRes) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(ServiceLocator.get(AgreementUrlService.class).getUserAgreementUrl()));
    }
}
