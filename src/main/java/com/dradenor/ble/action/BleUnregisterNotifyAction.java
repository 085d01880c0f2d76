/*
 * Cancels the notification subscription. It posts a BleRegisterNotify with the flag false and no
 * function values to the host activity's BleViewModel LiveData. The JSON payload is only logged.
 */
package com.dradenor.ble.action;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.suyang.AppLog;
import com.dradenor.annotation.FeAction;
import com.dradenor.ble.bean.BleRegisterNotify;
import com.dradenor.ble.bean.BleViewModel;

import org.json.JSONObject;

/**
 * 取消订阅
 */
@FeAction(name = "ble_unregisterNotify")
public final class BleUnregisterNotifyAction extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ReturnCallback callback) {
        AppLog.logger.info("BleUnregisterNotifyAction", "收到action jsonObject " + jsonObject);
        // A host that is not a FragmentActivity is passed as null, and the null check below covers
        // a missing model.
        BleViewModel model = BleViewModel.Companion.get(
                (FragmentActivity) (!(activity instanceof FragmentActivity) ? null : activity));
        if (model != null) {
            MutableLiveData<BleRegisterNotify> registerFunctionData = model.getRegisterFunctionData();
            if (registerFunctionData != null) {
                // Observers of this LiveData must accept a null value object whenever the flag is
                // false.
                registerFunctionData.setValue(new BleRegisterNotify(false, null));
            }
        }
    }
}
