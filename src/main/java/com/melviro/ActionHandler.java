package com.melviro;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务处理器，按 bizType 注册，处理对应的 action
 * <p>
 * 结果通过 ResponseCallback 返回
 */

public interface ActionHandler {

    /**
     * An exception thrown here makes the processor reply null.
     */
    void handle(String actionName, JSONObject arguments, ResponseCallback r) throws JSONException;

    /**
     * Key used by registerHandler.
     */
    String getBizType();

}
