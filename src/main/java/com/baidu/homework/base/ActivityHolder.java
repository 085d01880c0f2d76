package com.baidu.homework.base;

import android.app.Activity;

/** The activity the user sees now. */
public final class ActivityHolder {
    private ActivityHolder() {
    }

    public static Activity getCurrentActivity() {
        return BaseApplication.getTopActivity();
    }
}
