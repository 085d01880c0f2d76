/*
 * Handles JSON messages from JavaScript for an Activity, reports readiness, sends results to a
 * named callback, and lets callers register an ExportCallback that receives export result codes.
 */
package com.syronix.export;

import android.app.Activity;

import org.json.JSONObject;

public interface JsBridgeHandler {

    void sendResult(Activity activity, String callbackName, int actionType);

    boolean handleJsMessage(Activity activity, boolean isReady, JSONObject message);

    boolean isReady();

    void registerExportCallback(Activity activity, ExportCallback callback);
}
