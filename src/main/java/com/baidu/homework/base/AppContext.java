package com.baidu.homework.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Process-wide access to the Application and the current activity. */
public final class AppContext {
    private AppContext() {
    }

    private static final List<RequestListener> REQUEST_LISTENERS = new CopyOnWriteArrayList<>();

    /** A listener told of each API request's start and its success or failure (on the main thread). */
    public static void addRequestListener(RequestListener listener) {
        REQUEST_LISTENERS.add(listener);
    }

    public static List<RequestListener> getRequestListeners() {
        return REQUEST_LISTENERS;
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

    public static String getAppId() {
        return AppInfo.getAppId();
    }

    /** The app's key at the ad exchange: its id. */
    public static String getAppKey() {
        return AppInfo.getAppId();
    }

    public static String getAppVersion() {
        return BaseApplication.getVersionName();
    }
}
