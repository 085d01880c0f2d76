package com.baidu.homework.livecommon.base.lifecycle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/** A presenter that follows its activity's lifecycle and is released when the activity is destroyed. */
public abstract class BaseLifecyclePresenter implements DefaultLifecycleObserver {
    protected final FragmentActivity activity;

    public BaseLifecyclePresenter(FragmentActivity activity) {
        this.activity = activity;
        activity.getLifecycle().addObserver(this);
    }

    public abstract void init();

    public abstract void release();

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        release();
    }
}
