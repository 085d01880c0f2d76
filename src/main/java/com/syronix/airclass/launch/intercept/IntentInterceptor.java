package com.syronix.airclass.launch.intercept;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.homework.activity.index.IndexActivity;

/**
 * Takes over a launch that carries a jump url (a notification's "jumpUrl" extra) while the index is
 * up: the index opens the url, and the start screen is skipped.
 */
public final class IntentInterceptor {
    private IntentInterceptor() {
    }

    public static boolean intercept(Application app, Bundle extras) {
        String jumpUrl = extras.getString("jumpUrl");
        if (TextUtils.isEmpty(jumpUrl) || !IndexActivity.isCreated) {
            return false;
        }
        IndexActivity.pendingJumpUrl = jumpUrl;
        Intent intent = IndexActivity.createLiveIntent(app);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
        return true;
    }
}
