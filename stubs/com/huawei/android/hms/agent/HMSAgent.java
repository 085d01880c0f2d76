// Stand-in for Huawei's HMS Agent (the HMS core connection of Huawei devices), an SDK no registry here serves.
// No HMS core service runs: connect answers 0 when the HMS core app (com.huawei.hwid) is installed and 13 (HMS core
// missing) when it is not; checkUpdate finds no update (0).
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;

public final class HMSAgent {
    public static final String HMS_PACKAGE = "com.huawei.hwid";
    private static Application application;

    private HMSAgent() {
    }

    public static boolean init(Application app) {
        application = app;
        return true;
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        int result;
        try {
            activity.getPackageManager().getPackageInfo(HMS_PACKAGE, 0);
            result = application == null ? 8 : 0;
        } catch (PackageManager.NameNotFoundException e) {
            result = 13;
        }
        handler.onConnect(result);
    }

    public static void checkUpdate(Activity activity, CheckUpdateHandler handler) {
        handler.onResult(0);
    }
}
