/*
 * Answers the ble_getDeviceInfo action with the pen's versions, MAC, name and type. A cached
 * ZybPenStatus from SmartPenAgentService is used directly. Without one, a disconnected pen answers
 * -1 at once, while a connected pen gets a temporary listener and a getPenAllStatus request, and
 * the answer is sent later from that listener. invokeCallback builds each answer.
 */
package com.dradenor.ble.action;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;

import kotlin.TuplesKt;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.suyang.SuyangLog;
import com.dradenor.annotation.FeAction;
import com.dradenor.ble.bean.ZybPenStatus;
import com.dradenor.ble.listener.IBlueToothConnectListener;
import com.dradenor.ble.tql.SmartPenAgentService;
import com.dradenor.ble.util.ExtensionsKt;

import org.json.JSONObject;

@FeAction(name = "ble_getDeviceInfo")
public final class BleGetDeviceInfoAction extends WebAction {

    /**
     * Log tag taken from the class's simple name, shared by onAction and invokeCallback.
     */
    private final String TAB = BleGetDeviceInfoAction.class.getSimpleName();

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, final HybridWebView.ReturnCallback callback) {
        SuyangLog.logger.log(TAB, "action params jsonObject : " + jsonObject);
        ZybPenStatus penStatus = SmartPenAgentService.INSTANCE.getPenStatus();
        // With no cached status, the connection state decides between failing at once and asking
        // the pen.
        if (penStatus == null) {
            if (!SmartPenAgentService.isDeviceConnected()) {
                callback.call(ExtensionsKt.feCallback(-1));
                return;
            }
            // One-shot listener. It is added before getPenAllStatus so that an early status reply
            // is not missed, and it removes itself after answering. A disconnect answers -1 and
            // removes it as well. Every other event keeps the interface defaults.
            SmartPenAgentService.addIBlueToothConnectListener(new IBlueToothConnectListener() {
                @Override
                public void onConnectSuccess(String mac, int state) {
                    // Pass-through events forward to DefaultImpls, the form Kotlin interface
                    // default methods take when called from Java.
                    IBlueToothConnectListener.DefaultImpls.onConnectSuccess(this, mac, state);
                }

                @Override
                public void onConnectFailed() {
                    IBlueToothConnectListener.DefaultImpls.onConnectFailed(this);
                }

                @Override
                public void onConnecting() {
                    IBlueToothConnectListener.DefaultImpls.onConnecting(this);
                }

                @Override
                public void onDisconnected() {
                    IBlueToothConnectListener.DefaultImpls.onDisconnected(this);
                    invokeCallback(callback, null);
                    SmartPenAgentService.removeIBlueToothConnectListener(this);
                }

                @Override
                public void onBleStateChanged(boolean state) {
                    IBlueToothConnectListener.DefaultImpls.onBleStateChanged(this, state);
                }

                @Override
                public void onReceivePenBattery(int battery, boolean isCharging) {
                    IBlueToothConnectListener.DefaultImpls.onReceivePenBattery(this, battery, isCharging);
                }

                @Override
                public void onReceiveDot(String receiveDotData) {
                    IBlueToothConnectListener.DefaultImpls.onReceiveDot(this, receiveDotData);
                }

                @Override
                public void onScanDeviceResult(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
                    IBlueToothConnectListener.DefaultImpls.onScanDeviceResult(this, bluetoothDevice, rssi, scanRecord);
                }

                @Override
                public void onScanFinished() {
                    IBlueToothConnectListener.DefaultImpls.onScanFinished(this);
                }

                @Override
                public void onPenAllStatus(ZybPenStatus penStatus) {
                    // The status delivered with this event is what the page receives; the cached
                    // getPenStatus value is not read again.
                    invokeCallback(callback, penStatus);
                    SmartPenAgentService.removeIBlueToothConnectListener(this);
                }
            });
            // onAction returns here without answering; the page gets its reply later from the
            // listener.
            SmartPenAgentService.getPenAllStatus();
        } else {
            // A cached status answers synchronously without contacting the pen.
            invokeCallback(callback, penStatus);
        }
    }

    /**
     * Sends one answer per call: code 0 with btVer, mac, mcuVer, name and type, or code -1 for a
     * null status. Only the success path is logged.
     */
    private void invokeCallback(HybridWebView.ReturnCallback callback, ZybPenStatus penStatus) {
        if (penStatus != null) {
            JSONObject backJson = ExtensionsKt.feCallback(0,
                    TuplesKt.to("btVer", penStatus.getBtVer()),
                    TuplesKt.to("mac", penStatus.getMac()),
                    TuplesKt.to("mcuVer", penStatus.getMcuVer()),
                    TuplesKt.to("name", penStatus.getName()),
                    TuplesKt.to("type", penStatus.getType()));
            SuyangLog.logger.log(TAB, "action callback backJson : " + backJson);
            callback.call(backJson);
        } else {
            callback.call(ExtensionsKt.feCallback(-1));
        }
    }
}
