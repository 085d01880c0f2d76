package com.dradenor.communication.core.transact.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches the pages of the live process, for the process logs: how many are in the foreground,
 * the last one shown, and whether the last page left by finishing ("1") or was dropped ("0").
 */
public final class MonitorLiveActivity implements Application.ActivityLifecycleCallbacks {
    public static volatile int foregroundCount;
    public static volatile String actName = "";
    public static volatile String normalExitTag = "0";
    private static MonitorLiveActivity registered;

    public static synchronized void register(Application app) {
        if (registered == null) {
            registered = new MonitorLiveActivity();
            app.registerActivityLifecycleCallbacks(registered);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        foregroundCount++;
        actName = activity.getClass().getSimpleName();
        normalExitTag = "0";
    }

    @Override
    public void onActivityStopped(Activity activity) {
        foregroundCount--;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity.isFinishing()) {
            normalExitTag = "1";
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
