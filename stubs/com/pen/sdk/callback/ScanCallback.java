// Stand-in for the smart-pen device SDK (com.pen.sdk): what a Bluetooth scan for pens reports.
package com.pen.sdk.callback;

import android.bluetooth.BluetoothDevice;

import com.pen.sdk.PenException;

public interface ScanCallback {
    void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord);

    void onScanFailed(PenException e);
}
