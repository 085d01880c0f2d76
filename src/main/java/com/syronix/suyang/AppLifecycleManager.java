package com.syronix.suyang;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Follows the app between foreground and background while the suyang main page lives: register
 * with the main page, unregister when it goes.
 */
public final class AppLifecycleManager implements Application.ActivityLifecycleCallbacks {
    private static final AppLifecycleManager INSTANCE = new AppLifecycleManager();
    private Application application;
    private WeakReference<Activity> mainPage = new WeakReference<>(null);
    private int started;

    public static AppLifecycleManager getInstance() {
        return INSTANCE;
    }

    public void register(Activity main) {
        unregister();
        mainPage = new WeakReference<>(main);
        application = main.getApplication();
        started = 1;
        application.registerActivityLifecycleCallbacks(this);
    }

    public void unregister() {
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
            application = null;
        }
        mainPage.clear();
    }

    public Activity getMainPage() {
        return mainPage.get();
    }

    public boolean isForeground() {
        return started > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started = Math.max(0, started - 1);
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

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
