/*
 * Handles the ble_manualConnect action. When no pen is connected, it stops automatic connection,
 * opens SmartPenConnectDialog on the activity's fragment manager and answers 0; when a pen is
 * already connected, nothing is shown and the answer is -1.
 */
package com.dradenor.ble.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.suyang.SuyangLog;
import com.dradenor.annotation.FeAction;
import com.dradenor.ble.tql.SmartPenAgentService;
import com.dradenor.ble.tql.SmartPenConnectDialog;
import com.dradenor.ble.util.ExtensionsKt;

import org.json.JSONObject;

@FeAction(name = "ble_manualConnect")
public final class BleManualConnectAction extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ReturnCallback callback) {
        SuyangLog.logger.log("BleManualConnectAction", "收到action jsonObject : " + jsonObject + "}");
        int code = -1;
        if (!SmartPenAgentService.isConnect()) {
            // Automatic connection is halted before the dialog appears and is not restarted by
            // this action.
            SmartPenAgentService.stopAutoConnect();
            SmartPenConnectDialog.Companion.showDialog(activity.getFragmentManager());
            code = 0;
        }
        callback.call(ExtensionsKt.feCallback(code));
    }
}
