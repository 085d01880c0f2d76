/*
 * Defines callbacks for the Bluetooth switch state, scanning, connecting, disconnecting, pen
 * battery, dot data and full pen status. Each method is a default that forwards to a static
 * counterpart in DefaultImpls, so an implementer overrides only the events it needs and the rest
 * do nothing. The counterparts do no work beyond rejecting null for the MAC address, the dot
 * string, and the scanned device with its scan record.
 */
package com.dradenor.ble.listener;

import android.bluetooth.BluetoothDevice;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.dradenor.ble.bean.ZybPenStatus;

@Metadata
public interface IBlueToothConnectListener {
    /**
     * 蓝牙开关状态改变
     */
    default void onBleStateChanged(boolean enabled) {
        DefaultImpls.onBleStateChanged(this, enabled);
    }

    /**
     * 连接成功 -- 参数是MAC地址
     */
    default void onConnectSuccess(String mac, int code) {
        // Unless this is overridden, a null mac throws in DefaultImpls. The code value is not
        // checked.
        DefaultImpls.onConnectSuccess(this, mac, code);
    }

    /**
     * 连接失败
     */
    default void onConnectFailed() {
        DefaultImpls.onConnectFailed(this);
    }

    /**
     * 连接中
     */
    default void onConnecting() {
        DefaultImpls.onConnecting(this);
    }

    /**
     * 接收电池信息
     */
    default void onReceivePenBattery(int battery, boolean charge) {
        DefaultImpls.onReceivePenBattery(this, battery, charge);
    }

    /**
     * 接收到的点阵格式内容
     */
    default void onReceiveDot(String line) {
        DefaultImpls.onReceiveDot(this, line);
    }

    /**
     * 接收所有的 笔信息
     */
    default void onPenAllStatus(ZybPenStatus penStatus) {
        // The default accepts a null penStatus, unlike the string and device callbacks.
        DefaultImpls.onPenAllStatus(this, penStatus);
    }

    /**
     * 扫描到蓝牙设备
     */
    default void onScanDeviceResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        DefaultImpls.onScanDeviceResult(this, device, rssi, scanRecord);
    }

    /**
     * 扫描完成
     */
    default void onScanFinished() {
        DefaultImpls.onScanFinished(this);
    }

    /**
     * 断开连接
     */
    default void onDisconnected() {
        DefaultImpls.onDisconnected(this);
    }

    /**
     * Each static body takes the listener as its first argument, ignores it, and returns at once
     * apart from its null checks.
     */
    @Metadata
    final class DefaultImpls {
        public static void onBleStateChanged(IBlueToothConnectListener listener, boolean enabled) {
        }

        public static void onConnectFailed(IBlueToothConnectListener listener) {
        }

        public static void onConnectSuccess(IBlueToothConnectListener listener, String mac, int code) {
            Intrinsics.checkNotNullParameter(mac, "mac");
        }

        public static void onConnecting(IBlueToothConnectListener listener) {
        }

        public static void onDisconnected(IBlueToothConnectListener listener) {
        }

        public static void onPenAllStatus(IBlueToothConnectListener listener, ZybPenStatus status) {
        }

        public static void onReceiveDot(IBlueToothConnectListener listener, String dotJson) {
            Intrinsics.checkNotNullParameter(dotJson, "dotJson");
        }

        public static void onReceivePenBattery(IBlueToothConnectListener listener, int battery, boolean charge) {
        }

        public static void onScanDeviceResult(IBlueToothConnectListener listener, BluetoothDevice bluetoothDevice,
                int rssi, byte[] scanRecord) {
            // Both the device and the raw scan record must be non-null, and rssi is passed through
            // unchecked.
            Intrinsics.checkNotNullParameter(bluetoothDevice, "bluetoothDevice");
            Intrinsics.checkNotNullParameter(scanRecord, "scanRecord");
        }

        public static void onScanFinished(IBlueToothConnectListener listener) {
        }
    }
}
