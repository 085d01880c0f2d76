// Stand-in for the Umeng common SDK's configuration entry: records that the SDK was set up with a key.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    static volatile String appKey;

    private UMConfigure() {
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        appKey = appkey == null ? "" : appkey;
    }

    public static boolean isInit() {
        return appKey != null;
    }
}
