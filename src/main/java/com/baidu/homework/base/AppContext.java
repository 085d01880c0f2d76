package com.baidu.homework.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** Process-wide access to the Application and the current activity. */
public final class AppContext {
    private AppContext() {
    }

    public static Context getContext() {
        return BaseApplication.getApplication();
    }

    public static Context getAppContext() {
        return BaseApplication.getApplication();
    }

    public static Context get() {
        return BaseApplication.getApplication();
    }

    public static Application getApplication() {
        return BaseApplication.getApplication();
    }

    public static Activity getCurrentActivity() {
        return BaseApplication.getTopActivity();
    }

    public static boolean isDebug() {
        return BaseApplication.isQaOrDebug();
    }

    public static boolean isDebugMode() {
        return BaseApplication.isQaOrDebug();
    }

    public static String getChannel() {
        return BaseApplication.getChannel();
    }

    public static String getAppVersion() {
        return BaseApplication.getVersionName();
    }
}
