// Stand-in for a phone maker's push channel of the Umeng push SDK: no vendor service runs here.
package org.android.agoo.oppo;

import android.content.Context;

public final class OppoRegister {
    private OppoRegister() {
    }

    public static void register(Context context, String appKey, String appSecret) {
    }
}
