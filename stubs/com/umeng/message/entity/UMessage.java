// Stand-in for the Umeng push SDK's message: the raw JSON and its custom field.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
    public String custom;
    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
        JSONObject body = raw.optJSONObject("body");
        this.custom = body == null ? null : body.optString("custom", null);
    }

    public JSONObject getRaw() {
        return raw;
    }
}
