package com.baidu.homework.livecommon.util;

import com.dradenor.gson.GsonFactory;
import com.google.gson.Gson;

/** The shared Gson: the app-wide one of GsonFactory. */
public final class GsonUtils {
    private GsonUtils() {
    }

    public static Gson getGson() {
        return GsonFactory.getGlobal();
    }
}
