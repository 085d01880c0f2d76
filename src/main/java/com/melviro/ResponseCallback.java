package com.melviro;

import org.json.JSONObject;

/**
 * 响应体，控制单次返回
 * <p>
 * 业务通过此响应体 异步返回结果
 */

public interface ResponseCallback {
    /**
     * A null object is sent to Dart as "{}".
     */
    void onResponse(JSONObject jsonObject);
}
