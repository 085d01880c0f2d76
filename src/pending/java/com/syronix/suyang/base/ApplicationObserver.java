/*
 * Lifecycle observer that logs three stat events: AppLaunch on create, AppShow on resume and
 * AppHide on stop. On resume and stop it also tells the current activity that the app went to the
 * foreground or background, but only when that activity is a BaseCacheHybridActivity.
 * ApplicationObserver_LifecycleAdapter calls its handlers for the matching Lifecycle events.
 */
package com.syronix.suyang.base;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.baidu.homework.app.AppEnvironment;
import com.baidu.homework.common.stat.StatLogger;
import com.syronix.page.activity.BaseCacheHybridActivity;

/**
 * <p>
 * filename：ApplicationObserver.java <br>
 * Description:首次启动打点<br>
 */
public class ApplicationObserver implements LifecycleObserver {
    private static final String TAG = ApplicationObserver.class.getName();

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        StatLogger.onEvent("AppLaunch");
    }

    /**
     * app进入前台
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        StatLogger.onEvent("AppShow");

        Activity activity = AppEnvironment.getCurrentActivity();
        // instanceof is false for null, so when there is no current activity, or it is of another
        // type, only the stat event is logged.
        if (activity instanceof BaseCacheHybridActivity) {
            ((BaseCacheHybridActivity) activity).onAppForeground();
        }

    }

    /**
     * app进入后台
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        StatLogger.onEvent("AppHide");

        Activity activity = AppEnvironment.getCurrentActivity();
        // The same null and type rule applies here, so only a BaseCacheHybridActivity hears about
        // going to the background.
        if (activity instanceof BaseCacheHybridActivity) {
            ((BaseCacheHybridActivity) activity).onAppBackground();
        }
    }

}
