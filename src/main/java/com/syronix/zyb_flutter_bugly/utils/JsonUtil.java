package com.syronix.zyb_flutter_bugly.utils;

import com.google.gson.Gson;

/** JSON text of a value, for the crash-report channel's answers. */
public final class JsonUtil {
    private JsonUtil() {
    }

    public static String toJson(Object value) {
        return new Gson().toJson(value);
    }
}
