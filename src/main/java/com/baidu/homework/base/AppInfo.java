package com.baidu.homework.base;

import android.app.Application;

/** The app's identity as the APM set-up reads it: the Application, channel, device id and version. */
public final class AppInfo {
    private AppInfo() {
    }

    public static Application getApplication() {
        return BaseApplication.getApplication();
    }

    public static android.content.Context getContext() {
        return BaseApplication.getApplication();
    }

    /** The app's id: its package name, as AppInfoProviderImpl gives it. */
    public static String getAppId() {
        return BaseApplication.getApplication().getPackageName();
    }

    public static String getChannel() {
        return BaseApplication.getChannel();
    }

    public static String getDeviceId() {
        return BaseApplication.getCuid();
    }

    public static int getVersionCode() {
        return BaseApplication.getVersionCode();
    }

    public static String getVersionName() {
        return BaseApplication.getVersionName();
    }

    public static String getCuid() {
        return BaseApplication.getCuid();
    }

    private static final long SESSION_ID = System.currentTimeMillis();

    /** This run's session: the time the app's process started it. */
    public static long getSessionId() {
        return SESSION_ID;
    }
}
