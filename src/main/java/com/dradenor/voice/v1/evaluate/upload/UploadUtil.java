package com.dradenor.voice.v1.evaluate.upload;

import android.text.TextUtils;

import com.dradenor.voice.v1.evaluate.Constant;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;

import org.json.JSONException;
import org.json.JSONObject;

/** The request parameters and addresses of the scoring service. */
public final class UploadUtil {
    /** Setting that points the scoring service at another host (tests use the replacement server). */
    public static final String HOST_PROPERTY = "yayaxiezi.speech.host";

    private UploadUtil() {
    }

    public static JSONObject getEvalParam(RequestConfig config) {
        return withText(param(config, 1), config);
    }

    public static JSONObject getEvalParamV2(RequestConfig config) {
        return withText(param(config, 2), config);
    }

    public static JSONObject getRecogParam(RequestConfig config) {
        return param(config, 1);
    }

    public static JSONObject getRecogParamV2(RequestConfig config) {
        return param(config, 2);
    }

    private static JSONObject withText(JSONObject o, RequestConfig config) {
        try {
            o.put("text", config.text);
        } catch (JSONException ignored) {
        }
        return o;
    }

    private static JSONObject param(RequestConfig config, int version) {
        JSONObject o = new JSONObject();
        try {
            o.put("session_uuid", config.sessionId);
            o.put("lang", config.english ? "en" : "cn");
            o.put("version", version);
            o.put("audioType", "pcm");
            o.put("sampleRate", 16000);
        } catch (JSONException ignored) {
        }
        return o;
    }

    /** The service address of a request: evaluate or recognize, Chinese or English, HTTP or WebSocket, v1 or v2. */
    public static String url(RequestConfig config, boolean ws) {
        boolean v2 = config.version == 2;
        String url;
        if (Constant.RECOGNIZE_TYPE_ENGINE.equals(config.engineType)) {
            url = ws ? (v2 ? Constant.RECOGNIZE_CHINESE_WS_URL_V2 : Constant.RECOGNIZE_CHINESE_WS_URL)
                    : (v2 ? Constant.RECOGNIZE_CHINESE_HTTP_URL_V2 : Constant.RECOGNIZE_CHINESE_HTTP_URL);
        } else if (config.english) {
            url = ws ? (v2 ? Constant.EVALUATE_ENGLISH_WS_URL_V2 : Constant.EVALUATE_ENGLISH_WS_URL)
                    : (v2 ? Constant.EVALUATE_ENGLISH_HTTP_URL_V2 : Constant.EVALUATE_ENGLISH_HTTP_URL);
        } else {
            url = ws ? (v2 ? Constant.EVALUATE_CHINESE_WS_URL_V2 : Constant.EVALUATE_CHINESE_WS_URL)
                    : (v2 ? Constant.EVALUATE_CHINESE_HTTP_URL_V2 : Constant.EVALUATE_CHINESE_HTTP_URL);
        }
        String host = System.getProperty(HOST_PROPERTY);
        if (!TextUtils.isEmpty(host)) {
            int path = url.indexOf('/', url.indexOf("//") + 2);
            url = (ws ? host.replaceFirst("^http", "ws") : host) + url.substring(path);
        }
        return url;
    }
}
