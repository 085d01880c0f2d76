package com.dradenor.gson;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/** Gson helpers: fromJsonSafe answers null for a body that doesn't parse. */
public final class GsonUtils {
    private GsonUtils() {
    }

    public static Gson getGson() {
        return GsonFactory.getGlobal();
    }

    public static <T> T fromJsonSafe(String json, Class<T> type) {
        try {
            return getGson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
