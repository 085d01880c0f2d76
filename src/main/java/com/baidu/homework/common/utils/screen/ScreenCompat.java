package com.baidu.homework.common.utils.screen;

import android.content.res.Configuration;

import com.baidu.homework.base.BaseApplication;

/** Whether the screen needs the camera pages' rotation fixes: large screens (tablets, unfolded phones) turn the window. */
public final class ScreenCompat {
    private ScreenCompat() {
    }

    public static boolean needAdapt() {
        Configuration config = BaseApplication.getApplication().getResources().getConfiguration();
        return config.smallestScreenWidthDp >= 600;
    }
}
