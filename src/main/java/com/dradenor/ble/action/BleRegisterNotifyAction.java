/*
 * Handles the web page's request to subscribe to device notifications. It reads five boolean
 * switches from the JSON payload and wraps them in an enabled BleRegisterNotify. It then posts
 * that object to the host activity's BleViewModel LiveData, where observers act on it.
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
import com.dradenor.ble.bean.RegisterFunctionValue;

import org.json.JSONObject;

/**
 * 订阅状态消息
 */
@FeAction(name = "ble_registerNotify")
public final class BleRegisterNotifyAction extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ReturnCallback callback) {
        AppLog.logger.info("BleRegisterNofityAction", "收到action jsonObject " + jsonObject);
        if (jsonObject != null) {
            // optBoolean returns false for a missing or non-boolean key, so any switch the page
            // leaves out counts as off.
            boolean batteryOn = jsonObject.optBoolean("batteryOn");
            boolean peripheralStateOn = jsonObject.optBoolean("peripheralStateOn");
            boolean dotOn = jsonObject.optBoolean("dotOn");
            boolean centralStateOn = jsonObject.optBoolean("centralStateOn");
            boolean audioOn = jsonObject.optBoolean("audioOn");
            // A host that is not a FragmentActivity is passed as null; the null check below covers
            // the case where no model comes back.
            BleViewModel model = BleViewModel.Companion.get((FragmentActivity) (!(activity instanceof FragmentActivity) ? null : activity));
            if (model != null) {
                MutableLiveData<BleRegisterNotify> registerFunctionData = model.getRegisterFunctionData();
                if (registerFunctionData != null) {
                    // The constructor takes audioOn before centralStateOn, which is not the order
                    // the flags are read above. LiveData.setValue must run on the main thread.
                    registerFunctionData.setValue(new BleRegisterNotify(true, new RegisterFunctionValue(batteryOn, peripheralStateOn, dotOn, audioOn, centralStateOn)));
                }
            }
        }
    }
}
