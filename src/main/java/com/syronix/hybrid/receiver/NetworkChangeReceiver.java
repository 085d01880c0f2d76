/*
 * Turns connectivity-change broadcasts into calls on a NetworkListener. A connected and available
 * network reports onNetConnected along with whether it is Wi-Fi, and any other state reports
 * onNetDisconnected. Broadcasts with another action or without network info are ignored, and a
 * null listener makes the receiver do nothing.
 */
package com.syronix.hybrid.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络连接状态变化的广播（wifi连接、4G连接、网络断开）
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private NetworkListener listener;

    public NetworkChangeReceiver(NetworkListener listener){
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if(info != null){
                // For example, a network that is CONNECTED but not available counts as
                // disconnected.
                if (NetworkInfo.State.CONNECTED == info.getState() && info.isAvailable()) {
                    if(listener != null){
                        listener.onNetConnected(info.getType() == ConnectivityManager.TYPE_WIFI);
                    }
                } else {
                    if(listener != null){
                        listener.onNetDisconnected();
                    }
                }
            }
        }
    }

    public interface NetworkListener{

        void onNetDisconnected();

        void onNetConnected(boolean wifi);
    }
}
