package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.live.web.observer.VolumeEvent;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.eventbus.core.EventBusClient;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page's volume listening: type 1 starts reporting the volume keys to the page under the name
 * given as api, any other type stops it. The live page (LiveCacheHybridActivity) listens.
 */
@FeAction(name = "volumeListener")
public class VolumeListenerAction extends WebAction {

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ReturnCallback callback) throws JSONException {
        EventBusClient.post(new VolumeEvent(params.optInt("type"), params.optString("api")));
        callback.call(buildCallbackResult(0));
    }
}
