// Stand-in for the smart-pen device SDK (com.pen.sdk): the agent that links the app to a pen over
// Bluetooth, with the members that the app calls (a(boolean), whose meaning the app does not show, keeps
// its short name). No pen device is here: a scan finds none and fails, a connect fails, and the pen's
// queries have nobody to answer them.
package com.pen.sdk;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.pen.sdk.callback.PenSignalCallback;
import com.pen.sdk.callback.ScanCallback;

public class PenAgent {
    private static PenAgent instance;
    private PenSignalCallback callback;

    /** The agent of the app. */
    public static synchronized PenAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PenAgent();
        }
        return instance;
    }

    /** Sets the pen's event callback. */
    public void setPenSignalCallback(PenSignalCallback callback) {
        this.callback = callback;
    }

    /** Turns the SDK's log on or off. */
    public void a(boolean log) {
    }

    /** Asks the user to turn Bluetooth on. */
    public void enableBluetooth(Application application) {
    }

    /** Whether the device has Bluetooth. */
    public boolean isSupportBluetooth() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    /** Whether the device has Bluetooth LE. */
    public boolean isSupportBLE() {
        return isSupportBluetooth();
    }

    /** Whether Bluetooth is on. */
    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Whether a pen is connected. */
    public boolean isConnected() {
        return false;
    }

    /** Whether the pen with this address is connected. */
    public boolean isConnected(String mac) {
        return false;
    }

    /** Scans for pens; none is found. */
    public void scan(int scanTime, ScanCallback scanCallback) {
        scanCallback.onScanFailed(new PenException("no pen found"));
    }

    /** Connects to the pen with this address; no pen answers. */
    public void connect(String mac) {
        if (callback != null) {
            callback.onConnectFailed();
        }
    }

    /** Stops a scan. */
    public void stopScan() {
    }

    /** Stops connecting. */
    public void stopConnect() {
    }

    /** Disconnects the pen. */
    public void disconnect() {
    }

    /** Asks the pen for its battery, all its status, its address, its firmware, its dot type. */
    public void requestPenBattery() {
    }

    public void requestPenAllStatus() {
    }

    public void requestPenMac() {
    }

    public void requestPenBtFirmware() {
    }

    public void requestPenDotType() {
    }

    /** Deletes the pen's offline strokes. */
    public void deleteOfflineData() {
    }
}
