package com.baidu.homework.action;

import org.json.JSONException;
import org.json.JSONObject;

/** What a video page hands back to the web page that opened it: the uploaded video's urls, or why it stopped. */
public final class VideoActionResult {
    private VideoActionResult() {
    }

    public static JSONObject buildSuccess(String imageUrl, String mp4Url) {
        JSONObject result = new JSONObject();
        try {
            result.put("errNo", 0);
            result.put("imageUrl", imageUrl);
            result.put("mp4Url", mp4Url);
        } catch (JSONException ignored) {
        }
        return result;
    }

    public static JSONObject buildFailure(String reason) {
        JSONObject result = new JSONObject();
        try {
            result.put("errNo", 1);
            result.put("errstr", reason);
        } catch (JSONException ignored) {
        }
        return result;
    }
}
