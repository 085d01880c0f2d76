package com.syronix.airclass.live.progresstrack.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.syronix.airclass.live.progresstrack.request.ProgressRequest;

/**
 * Follows the lesson's page: when it goes to the background the open segment closes and the
 * watched segments are reported; when it comes back a new segment opens.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private final Context page;
    private final ProgressPlaybackListener listener;
    private final ProgressRequest request;

    public ActivityLifecycleTracker(Context page, ProgressPlaybackListener listener, ProgressRequest request) {
        this.page = page;
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity == page) {
            listener.resume();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity == page) {
            listener.pause();
            request.report();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
