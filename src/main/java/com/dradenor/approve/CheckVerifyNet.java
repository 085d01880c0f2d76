package com.dradenor.approve;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/** One-key verification asks the carrier over mobile data: it needs a SIM operator and a cellular network. */
final class CheckVerifyNet {
    private CheckVerifyNet() {
    }

    static boolean checkVerifyEnable(Context context) {
        if (LaunchUtil.getOperateType(context) == 0) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }
}
