package com.baidu.homework.common.net.parse.json;

import com.google.gson.Gson;

/** JSON to and from model objects (Gson). */
public final class JsonConverter {
    private static final JsonConverter INSTANCE = new JsonConverter();
    private final Gson gson = new Gson();

    public static JsonConverter getInstance() {
        return INSTANCE;
    }

    public String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
