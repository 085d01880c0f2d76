package com.dradenor.voice.v1.evaluate.news;

import org.json.JSONObject;

/** A scoring engine's answer as it came (its JSON), handed to the listener beside the read-out values. */
public class EvaluateResponse {
    public final JSONObject raw;

    public EvaluateResponse(JSONObject raw) {
        this.raw = raw;
    }
}
