/*
 * Logs app launch, app show and app hide for the whole process, and passes the show and hide
 * transitions on to the top activity when it is a ZybWebActivity. BaseApplication.initApp
 * registers it with ProcessLifecycleOwner, and only in the main process. As a result, ON_CREATE
 * fires once per process, and ON_RESUME and ON_STOP follow the app as a whole rather than single
 * activities.
 */
package com.syronix.appfactory.base;

import android.app.Activity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.baidu.homework.common.stat.Statistics;
import com.syronix.appfactory.activity.web.ZybWebActivity;

public class ApplicationObserver implements LifecycleObserver {
    private static final String TAG = ApplicationObserver.class.getName();

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        Statistics.log("AppLaunch");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        Statistics.log("AppShow");
        // The top activity comes from a weak reference, so it may be null before one is set or
        // after it is collected; instanceof is false for null, so no call is made then.
        Activity activity = BaseApplication.getTopActivity();
        if (activity instanceof ZybWebActivity) {
            ((ZybWebActivity) activity).onAppShow();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        Statistics.log("AppHide");
        Activity activity = BaseApplication.getTopActivity();
        if (activity instanceof ZybWebActivity) {
            ((ZybWebActivity) activity).onAppHide();
        }
    }
}
