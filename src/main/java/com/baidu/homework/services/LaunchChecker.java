package com.baidu.homework.services;

import android.content.Context;

import com.baidu.homework.base.LaunchConfig;

/** Whether the start screen has run before on this install (LaunchConfig counts its runs). */
public final class LaunchChecker {
    private LaunchChecker() {
    }

    public static boolean isLaunchHandled(Context context) {
        return LaunchConfig.getLaunchCount() > 0;
    }
}
