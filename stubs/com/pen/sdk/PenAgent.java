// Stand-in for the smart-pen device SDK (com.pen.sdk): the agent that links the app to a pen over
// Bluetooth, under the short member names that the app calls. No pen device is here: a scan finds
// none and fails, a connect fails, and the pen's queries have nobody to answer them.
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
    public static synchronized PenAgent a(Context context) {
        if (instance == null) {
            instance = new PenAgent();
        }
        return instance;
    }

    /** Sets the pen's event callback. */
    public void a(PenSignalCallback callback) {
        this.callback = callback;
    }

    /** Turns the SDK's log on or off. */
    public void a(boolean log) {
    }

    /** Asks the user to turn Bluetooth on. */
    public void a(Application application) {
    }

    /** Whether the device has Bluetooth. */
    public boolean b() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    /** Whether the device has Bluetooth LE. */
    public boolean c() {
        return b();
    }

    /** Whether Bluetooth is on. */
    public boolean d() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Whether a pen is connected. */
    public boolean e() {
        return false;
    }

    /** Whether the pen with this address is connected. */
    public boolean a(String mac) {
        return false;
    }

    /** Scans for pens; none is found. */
    public void a(int scanTime, ScanCallback scanCallback) {
        scanCallback.onScanFailed(new PenException("no pen found"));
    }

    /** Connects to the pen with this address; no pen answers. */
    public void b(String mac) {
        if (callback != null) {
            callback.onConnectFailed();
        }
    }

    /** Stops a scan. */
    public void f() {
    }

    /** Stops connecting. */
    public void i() {
    }

    /** Disconnects the pen. */
    public void g() {
    }

    /** Asks the pen for its battery (m), all its status (q), its address (l), its firmware (k), its dot type (o). */
    public void m() {
    }

    public void q() {
    }

    public void l() {
    }

    public void k() {
    }

    public void o() {
    }

    /** Deletes the pen's offline strokes. */
    public void r() {
    }
}
