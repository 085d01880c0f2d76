package com.baidu.homework.base;

import android.content.Context;
import android.content.SharedPreferences;

/** Records each launch of the start screen: how many launches there were and when the last one was. */
public final class LaunchConfig {
    private static final String PREF = "launch_config";

    private LaunchConfig() {
    }

    public static void apply() {
        SharedPreferences sp = BaseApplication.getApplication().getSharedPreferences(PREF, Context.MODE_PRIVATE);
        sp.edit().putInt("launch_count", sp.getInt("launch_count", 0) + 1)
                .putLong("last_launch", System.currentTimeMillis()).apply();
    }

    public static int getLaunchCount() {
        return BaseApplication.getApplication().getSharedPreferences(PREF, Context.MODE_PRIVATE).getInt("launch_count", 0);
    }
}
