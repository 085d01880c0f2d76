package com.baidu.homework.common.net.check;

import com.android.exception.ContentCheckException;
import com.baidu.homework.common.net.ResponseError;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Finds an error envelope in an answer text. */
public final class ResponseChecker {
    private ResponseChecker() {
    }

    /** Throws when the text is an {errNo, errstr} envelope with a non-zero errNo. */
    public static void check(String text) throws ContentCheckException {
        check(text, 0);
    }

    /** As check(text), but only for errNo {@code errorToCheck} when that is not 0. */
    public static void check(String text, int errorToCheck) throws ContentCheckException {
        JsonObject json;
        try {
            JsonElement parsed = JsonParser.parseString(text);
            if (!parsed.isJsonObject()) {
                return;
            }
            json = parsed.getAsJsonObject();
        } catch (RuntimeException notJson) {
            return;
        }
        if (!json.has("errNo")) {
            return;
        }
        int errNo = json.get("errNo").getAsInt();
        if (errNo != 0 && (errorToCheck == 0 || errNo == errorToCheck)) {
            String errstr = json.has("errstr") && !json.get("errstr").isJsonNull() ? json.get("errstr").getAsString() : "";
            throw new ContentCheckException(ResponseError.create(errNo, errstr));
        }
    }
}
