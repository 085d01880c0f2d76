package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.common.ui.widget.HybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the JS actions. The bridge hands each call a {@link HybridWebView.Callback2}, which is
 * every callback type; an action overrides the onAction of the type it names, and each base form
 * hands the call on to the next wider one.
 */
public abstract class WebAction {
    private static final java.util.concurrent.atomic.AtomicInteger REQUEST_CODES = new java.util.concurrent.atomic.AtomicInteger(0x7000);
    /** Whether the action waits for the host's activity result (a web view that runs it then hands results on). */
    public boolean isNeedOnActiviyResult = false;

    public void onAction(Activity activity, JSONObject params, HybridWebView.Callback2 callback) throws JSONException {
        onAction(activity, params, (HybridWebView.ActionCallback) callback);
    }

    public void onAction(Activity activity, JSONObject params, HybridWebView.ActionCallback callback) throws JSONException {
        onAction(activity, params, (HybridWebView.JsCallback) callback);
    }

    public void onAction(Activity activity, JSONObject params, HybridWebView.JsCallback callback) throws JSONException {
        onAction(activity, params, (HybridWebView.ReturnCallback) callback);
    }

    public void onAction(Activity activity, JSONObject params, HybridWebView.ReturnCallback callback) throws JSONException {
    }

    /** The page's usual answer: {"code": code, "data": {key: value...}}. */
    @SafeVarargs
    protected final JSONObject buildCallbackResult(int code, kotlin.Pair<String, ?>... data) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            JSONObject json = new JSONObject();
            for (kotlin.Pair<String, ?> pair : data) {
                json.put(pair.getFirst(), pair.getSecond());
            }
            result.put("data", json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return result;
    }

    /** A request code of its own for an action that starts a screen for its result. */
    protected int generateRequestCode() {
        return REQUEST_CODES.getAndIncrement() & 0xffff;
    }

    /** Called for the host's activity results while the action is registered on the web view. */
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
    }
}
