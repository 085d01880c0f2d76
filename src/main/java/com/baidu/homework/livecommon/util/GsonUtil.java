package com.baidu.homework.livecommon.util;

import com.google.gson.Gson;

/** The live module's Gson, under the name the room's signal handlers import. */
public final class GsonUtil {
    private GsonUtil() {
    }

    public static Gson getGson() {
        return GsonUtils.getGson();
    }
}
