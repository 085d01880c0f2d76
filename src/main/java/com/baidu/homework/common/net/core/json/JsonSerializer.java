package com.baidu.homework.common.net.core.json;

import com.baidu.homework.livecommon.util.GsonUtil;
import java.lang.reflect.Type;

/** Turns models into JSON with the app's Gson. */
public final class JsonSerializer {
    private static final JsonSerializer INSTANCE = new JsonSerializer();

    public static JsonSerializer getInstance() {
        return INSTANCE;
    }

    public String toJson(Object value, Type type) {
        return GsonUtil.getGson().toJson(value, type);
    }
}
