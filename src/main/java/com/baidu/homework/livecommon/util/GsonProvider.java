package com.baidu.homework.livecommon.util;

import com.google.gson.Gson;

/** The app's shared Gson. */
public final class GsonProvider {
    private static final Gson GSON = new Gson();

    private GsonProvider() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
