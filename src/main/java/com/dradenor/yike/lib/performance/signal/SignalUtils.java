package com.dradenor.yike.lib.performance.signal;

import android.text.TextUtils;

import org.json.JSONObject;

/** Reads the trace id that a signal's body may carry. */
public final class SignalUtils {
    private SignalUtils() {
    }

    /** Whether the JSON body holds a non-blank traceId, at its top or in its data object. */
    public static boolean isContainsTraceId(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(content);
            JSONObject data = json.optJSONObject("data");
            return !json.optString("traceId").trim().isEmpty()
                    || (data != null && !data.optString("traceId").trim().isEmpty());
        } catch (Exception e) {
            return false;
        }
    }
}
