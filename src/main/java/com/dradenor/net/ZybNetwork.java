package com.dradenor.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.baidu.homework.base.BaseApplication;

/** Watches the default network while the app is in front (monitor mode), so requests know whether one is up. */
public final class ZybNetwork {
    private static final ZybNetwork INSTANCE = new ZybNetwork();
    private ConnectivityManager.NetworkCallback callback;
    private volatile boolean networkAvailable = true;

    public static ZybNetwork getInstance() {
        return INSTANCE;
    }

    public synchronized void enterMonitorMode() {
        if (callback != null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                networkAvailable = true;
            }

            @Override
            public void onLost(Network network) {
                networkAvailable = false;
            }
        };
        cm.registerDefaultNetworkCallback(callback);
    }

    public synchronized void exitMonitorMode() {
        if (callback == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        cm.unregisterNetworkCallback(callback);
        callback = null;
    }

    public synchronized boolean isMonitoring() {
        return callback != null;
    }

    public boolean isNetworkAvailable() {
        return networkAvailable;
    }
}
