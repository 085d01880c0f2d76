/*
 * Answers the ble_getPeripheralState action with a state from SmartPenAgentService: 3 when a pen
 * is connected, 1 when none is connected but a last connected MAC is remembered, and 0 otherwise.
 */
package com.dradenor.ble.action;

import android.app.Activity;
import android.text.TextUtils;

import kotlin.TuplesKt;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.suyang.SuyangLog;
import com.dradenor.annotation.FeAction;
import com.dradenor.ble.tql.SmartPenAgentService;
import com.dradenor.ble.util.ExtensionsKt;

import org.json.JSONObject;

@FeAction(name = "ble_getPeripheralState")
public final class BleGetPeripheraStateAction extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ReturnCallback returnCallback) {
        int state = 0;
        if (SmartPenAgentService.isConnect()) {
            state = 3;
        } else {
            String lastMac = SmartPenAgentService.INSTANCE.getLastConnectedMac();
            // TextUtils.isEmpty treats both null and an empty string as no remembered pen, so
            // either gives state 0.
            state = TextUtils.isEmpty(lastMac) ? 0 : 1;
        }
        JSONObject response = ExtensionsKt.feCallback(0,TuplesKt.to("state",state));
        returnCallback.call(response);
        SuyangLog.logger.log("BleGetPeripheraStateAction", "收到action 与蓝牙写字笔连接状态 ，response : " + response + "}");

    }
}
