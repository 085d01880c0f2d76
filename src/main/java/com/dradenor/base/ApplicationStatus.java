package com.dradenor.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.baidu.homework.base.BaseApplication;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's state from its activities: 1 while one is resumed, 2 when the last is paused, 3 when all
 * are stopped, 4 when all are destroyed. Listeners hear each change.
 */
public final class ApplicationStatus {
    public static final int HAS_RUNNING_ACTIVITIES = 1;
    public static final int HAS_PAUSED_ACTIVITIES = 2;
    public static final int HAS_STOPPED_ACTIVITIES = 3;
    public static final int HAS_DESTROYED_ACTIVITIES = 4;

    public interface ApplicationStateListener {
        void onApplicationStateChange(int newState);
    }

    private static final List<ApplicationStateListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final Map<Activity, Integer> STATES = new WeakHashMap<>();
    private static boolean registered;
    private static int state = HAS_DESTROYED_ACTIVITIES;

    private ApplicationStatus() {
    }

    public static synchronized void registerApplicationStateListener(ApplicationStateListener listener) {
        LISTENERS.add(listener);
        if (!registered) {
            registered = true;
            BaseApplication.getApplication().registerActivityLifecycleCallbacks(new Callbacks());
        }
    }

    private static void update(Activity activity, int activityState) {
        int newState;
        synchronized (ApplicationStatus.class) {
            if (activityState == 0) {
                STATES.remove(activity);
            } else {
                STATES.put(activity, activityState);
            }
            newState = HAS_DESTROYED_ACTIVITIES;
            for (int s : STATES.values()) {
                newState = Math.min(newState, s);
            }
            if (newState == state) {
                return;
            }
            state = newState;
        }
        for (ApplicationStateListener l : LISTENERS) {
            l.onApplicationStateChange(newState);
        }
    }

    private static final class Callbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            update(activity, HAS_STOPPED_ACTIVITIES);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            update(activity, HAS_PAUSED_ACTIVITIES);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            update(activity, HAS_RUNNING_ACTIVITIES);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            update(activity, HAS_PAUSED_ACTIVITIES);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            update(activity, HAS_STOPPED_ACTIVITIES);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            update(activity, 0);
        }
    }
}
