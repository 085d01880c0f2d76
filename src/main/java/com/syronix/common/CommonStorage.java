package com.syronix.common;

import android.content.Context;

import com.baidu.homework.livecommon.LiveApp;

/** Values that the app keeps by name (the players' chosen rates and the like). */
public final class CommonStorage {
    private CommonStorage() {
    }

    public static void remove(String key) {
        LiveApp.getApplication().getSharedPreferences("common_storage", Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
