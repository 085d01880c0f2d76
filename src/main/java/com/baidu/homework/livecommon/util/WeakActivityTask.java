package com.baidu.homework.livecommon.util;

import android.app.Activity;

import com.baidu.homework.livecommon.task.BackgroundWork;

import java.lang.ref.WeakReference;

/** Work for an activity that runs only while the activity is still open. */
public abstract class WeakActivityTask extends BackgroundWork {
    private final WeakReference<Activity> activityRef;

    public WeakActivityTask(WeakReference<Activity> activityRef) {
        this.activityRef = activityRef;
    }

    public abstract void doSth();

    @Override
    public void work() {
        Activity activity = activityRef.get();
        if (!ActivityUtils.isActivityInvalid(activity)) {
            doSth();
        }
    }
}
