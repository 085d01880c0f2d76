/*
 * Answers the ble_getCentralState action synchronously, always with code 0.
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

@FeAction(name = "ble_getCentralState")
public final class BleGetCentralState extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ReturnCallback callback) {
        // The state is 4 when SmartPenAgentService reports Bluetooth enabled and 3 otherwise;
        // these are the only two values returned, and the request's JSON is ignored.
        JSONObject response = ExtensionsKt.feCallback(0,TuplesKt.to("state",SmartPenAgentService.INSTANCE.isBluetoothEnable() ? 4 : 3));
        callback.call(response);
        SuyangLog.logger.log("BleGetCentralState","收到action ， 蓝牙打开状态 ，返回response : " + response);
    }
}
