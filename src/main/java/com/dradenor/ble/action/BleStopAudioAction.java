/*
 * Stops audio playback when the web page asks. It captures the current media's source id, releases
 * the shared player and replies with success. It then calls the page's ble_onAudioPlayEnd hook
 * with that id and isInterrupted set to 0.
 */
package com.dradenor.ble.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.common.web.WebView;
import com.syronix.suyang.AppLog;
import com.dradenor.annotation.FeAction;
import com.dradenor.ble.util.ExtensionsKt;
import com.dradenor.ble.util.MediaPlayManager;

import kotlin.TuplesKt;

import org.json.JSONObject;

/**
 * 停止播放
 */
@FeAction(name = "ble_stopAudio")
public final class BleStopAudioAction extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject jsonObject,
                         HybridWebView.ReturnCallback callback) {
        AppLog.logger.debug("BleStopAudioAction", "收到action调用 jsonObject = " + jsonObject);
        // Built before release() so the payload carries the source id as it stands when the stop
        // is requested.
        String params = ExtensionsKt.processJson(
            TuplesKt.to("source_id", MediaPlayManager.Companion.getInstance().getOriginRes()),
            TuplesKt.to("isInterrupted", 0)
        );
        MediaPlayManager.Companion.getInstance().release();
        callback.call(ExtensionsKt.feCallback(0));
        WebView webview = callback.getWebview();
        if (webview != null) {
            // The script's guard skips the call when the page defines no ble_onAudioPlayEnd, and
            // void(0) keeps the URL from producing a value.
            webview.loadJavascriptUrl("javascript:if(window&&window.ble_onAudioPlayEnd){window.ble_onAudioPlayEnd(" + params + ")}void(0);");
        }
    }
}
