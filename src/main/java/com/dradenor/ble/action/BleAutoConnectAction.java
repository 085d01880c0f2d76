/*
 * Handles the page's ble_autoConnect action: it bounds the scan and retry parameters, starts
 * automatic pen connection through SmartPenAgentService, and answers 0, or -1 when no parameters
 * arrived.
 */
package com.dradenor.ble.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.suyang.SuyangLog;
import com.dradenor.annotation.FeAction;
import com.dradenor.ble.tql.SmartPenAgentService;
import com.dradenor.ble.util.ExtensionsKt;

import org.json.JSONObject;

@FeAction(name = "ble_autoConnect")
public final class BleAutoConnectAction extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ReturnCallback callback) {
        SuyangLog.logger.logFrom(getClass(), "action params jsonObject : " + jsonObject);
        int code =  0;
        if (jsonObject != null) {
            int scanDuration = jsonObject.optInt("scanDuration");
            // A missing or zero scanDuration becomes 3 and anything above 10 is capped, so 15
            // gives 10 seconds, passed on as 10000 ms.
            scanDuration = scanDuration == 0 ? 3 :scanDuration > 10 ? 10 : scanDuration;
            int retryMaxCount = jsonObject.optInt("retryMaxCount");
            retryMaxCount = retryMaxCount == 0 ? 1:retryMaxCount;
            int retryMinTime = jsonObject.optInt("retryMinTime");
            // retryMinTime is in seconds with a default of 10, and is converted to milliseconds as
            // a long.
            retryMinTime = retryMinTime == 0 ? 10:retryMinTime;
            SmartPenAgentService.autoConnet(scanDuration * 1000,retryMaxCount,retryMinTime * 1000L);
        } else {
            code = -1;
        }
        callback.call(ExtensionsKt.feCallback(code));
    }
}
