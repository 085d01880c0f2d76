package com.syronix.zyb_flutter_bugly.utils;

import com.google.gson.Gson;

import java.util.Map;

/** An object's fields, nested objects included, as maps. */
public final class MapUtil {
    private MapUtil() {
    }

    public static Map<?, ?> deepToMap(Object source) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(source), Map.class);
    }
}
