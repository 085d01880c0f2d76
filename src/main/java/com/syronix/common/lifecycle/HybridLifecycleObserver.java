/*
 * Receives ON_RESUME events from an androidx lifecycle owner through an annotated callback, where
 * the owner is tested for being an Activity.
 */
package com.syronix.common.lifecycle;

import android.app.Activity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public class HybridLifecycleObserver implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(LifecycleOwner owner) {
        boolean b = owner instanceof Activity;
    }

}
