package com.baidu.homework.livecommon;

import android.app.Application;
import android.content.Context;

/** The live pages' view of the app and its host; the same facade as LiveApp. */
public class LiveUrlConfig extends LiveApp {
    public static LiveApp getInstance() {
        return LiveApp.getInstance();
    }

    public static Context getContext() {
        return LiveApp.getContext();
    }

    public static Context getAppContext() {
        return LiveApp.getApplication();
    }

    public static Application getApplication() {
        return LiveApp.getApplication();
    }

    public static String getBaseUrl() {
        return LiveApp.getBaseUrl();
    }

    public static UserAccess getLoginHelper() {
        return LiveApp.getLoginManager();
    }

    public static UserAccess getLoginService() {
        return LiveApp.getLoginManager();
    }

    /** The app's version code. */
    public static int getVersionCode() {
        return com.baidu.homework.base.AppInfo.getVersionCode();
    }

    public static Account getAccount() {
        return ACCOUNT;
    }

    private static final Account ACCOUNT = new Account();

    /** The signed-in account as the timetable reads it. */
    public static final class Account extends UserAccess {
        public boolean isLoggedIn() {
            return LiveApp.isLoggedIn();
        }
    }

    public static LiveApp get() {
        return LiveApp.getInstance();
    }

    public static String getHost() {
        return LiveApp.getBaseUrl();
    }

    /** This app runs on its own, not inside a host app. */
    public static boolean isHostApp() {
        return false;
    }

    /** This app is the live class app: live lessons are always on. */
    public static boolean isLiveEnabled() {
        return true;
    }
}
