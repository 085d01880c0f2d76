package com.baidu.homework.common.utils;

import android.app.Activity;

/** Window helpers. */
public final class o {
    private o() {
    }

    /** Lets the activity draw under a transparent status bar. */
    public static void b(Activity activity) {
        StatusBarUtils.apply(activity);
    }
}
