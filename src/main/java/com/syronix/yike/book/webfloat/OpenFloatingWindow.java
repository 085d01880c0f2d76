package com.syronix.yike.book.webfloat;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

/** JS action "openFloatingWindow": opens the floating web window on the page's url, size (px), place (px), corner radius (dp) and dragging. */
public class OpenFloatingWindow extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ReturnCallback callback) throws JSONException {
        FloatAudioManager.INSTANCE.open(activity, params.optBoolean("isShow", true), params.optString("url"),
                params.optInt("width"), params.optInt("height"), params.optInt("locationX"), params.optInt("locationY"),
                (float) params.optDouble("cornerRadius", 0), params.optBoolean("draggable", true), answer(callback));
    }

    static FeCallBack answer(HybridWebView.ReturnCallback callback) {
        return (code, msg) -> {
            JSONObject result = new JSONObject();
            try {
                result.put("code", code);
                result.put("msg", msg);
            } catch (JSONException ignored) {
            }
            callback.call(result);
        };
    }
}
