package com.baidu.homework.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The app's Application: keeps the process-wide context and the top activity, and runs the
 * start-up work (onCreateInit) once.
 */
public class BaseApplication extends Application {
    public static volatile boolean HAS_INIT = false;
    public static long launchTime = 0;
    public static long mColdBootStartTime = 0;
    public static boolean sJLibraryInited = false;
    public static String channel = "official";

    private static BaseApplication sApplication;
    private static WeakReference<Activity> sTopActivity = new WeakReference<>(null);
    private static String sCuid;
    private static final List<Activity> sActivities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        launchTime = SystemClock.elapsedRealtime();
        mColdBootStartTime = launchTime;
        StartupTasks.initRouter(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sTopActivity = new WeakReference<>(activity);
                synchronized (sActivities) {
                    sActivities.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                com.baidu.homework.livecommon.lifecycle.AppLifecycle.onActivityStarted();
            }

            @Override
            public void onActivityResumed(Activity activity) {
                sTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                com.baidu.homework.livecommon.lifecycle.AppLifecycle.onActivityStopped();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (sActivities) {
                    sActivities.remove(activity);
                }
                if (sTopActivity.get() == activity) {
                    sTopActivity = new WeakReference<>(null);
                }
            }
        });
    }

    /** The start-up work that needs the user's consent; runs once. */
    public synchronized void onCreateInit() {
        if (HAS_INIT) {
            return;
        }
        HAS_INIT = true;
        StartupTasks.run(this);
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static BaseApplication getBaseApplication() {
        return sApplication;
    }

    public static Application getApp() {
        return sApplication;
    }

    public static Activity getTopActivity() {
        return sTopActivity.get();
    }

    /** The activities created and not yet destroyed, oldest first. */
    public static List<Activity> getActivities() {
        synchronized (sActivities) {
            return new ArrayList<>(sActivities);
        }
    }

    public static boolean isQaOrDebug() {
        return sApplication != null && (sApplication.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isQaBuild() {
        return isQaOrDebug();
    }

    public static boolean isReleaseVersion() {
        return !isQaOrDebug();
    }

    public static boolean isReleased() {
        return isReleaseVersion();
    }

    public static String getChannel() {
        return channel;
    }

    /** A device id made once and kept in the app's preferences. */
    public static synchronized String getCuid() {
        if (sCuid == null) {
            SharedPreferences sp = sApplication.getSharedPreferences("base_app", Context.MODE_PRIVATE);
            sCuid = sp.getString("cuid", null);
            if (sCuid == null) {
                sCuid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
                sp.edit().putString("cuid", sCuid).apply();
            }
        }
        return sCuid;
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo() {
        try {
            return sApplication.getPackageManager().getPackageInfo(sApplication.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
