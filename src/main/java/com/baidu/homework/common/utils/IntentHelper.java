package com.baidu.homework.common.utils;

import android.content.Context;
import android.content.Intent;

import com.baidu.homework.activity.live.web.deer.LiveWebActivity;

/** Intents of the app's own pages. */
public final class IntentHelper {
    private IntentHelper() {
    }

    /** The app's web page showing url. */
    public static Intent createWebIntent(Context context, String url) {
        return LiveWebActivity.createIntent(context, url);
    }
}
