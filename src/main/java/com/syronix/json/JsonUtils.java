package com.syronix.json;

import com.google.gson.Gson;

/**
 * One shared Gson for the JS actions' replies.
 */
public class JsonUtils {
    private static final JsonUtils INSTANCE = new JsonUtils();

    private final Gson gson = new Gson();

    public static JsonUtils getInstance() {
        return INSTANCE;
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
