package com.baidu.homework.livecommon.base;

import android.os.Handler;
import android.os.Looper;
import java.lang.ref.WeakReference;

/** A main-thread handler that holds its owner weakly. */
public class LiveBaseHandler<T> extends Handler {
    private final WeakReference<T> owner;

    public LiveBaseHandler(T owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    public T getOwner() {
        return owner.get();
    }
}
