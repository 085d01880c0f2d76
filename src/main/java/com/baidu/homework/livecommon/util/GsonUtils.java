package com.baidu.homework.livecommon.util;

import com.google.gson.Gson;

/** The shared Gson. */
public final class GsonUtils {
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
