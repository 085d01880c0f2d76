/*
 * Answers the ble_getBattery action with the pen's battery level and charging flag from
 * SmartPenAgentService, posted to the web view to run 1200 ms after the action arrives.
 */
package com.dradenor.ble.action;

import android.app.Activity;

import kotlin.TuplesKt;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.suyang.SuyangLog;
import com.dradenor.annotation.FeAction;
import com.dradenor.ble.tql.SmartPenAgentService;
import com.dradenor.ble.util.ExtensionsKt;

import org.json.JSONObject;

@FeAction(name = "ble_getBattery")
public final class BleGetBattery extends WebAction {
    @Override
    public void onAction(Activity activity, final JSONObject jsonObject, final HybridWebView.ReturnCallback callback) {
        callback.getWebview().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both values are read inside the delayed runnable, so the answer reflects the
                // service state after the delay; the request's JSON is not consulted.
                JSONObject response = ExtensionsKt.feCallback(0,TuplesKt.to("battery", SmartPenAgentService.INSTANCE.getBetter()),TuplesKt.to("charging",SmartPenAgentService.INSTANCE.isCharging()));
                callback.call(response);
                SuyangLog.logger.log("BleGetBattery","收到action，获取写字笔电量状态，response : " + response);
            }
        }, 1200);
    }
}
