package com.syronix.common.lifecycle;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class HybridLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
    final HybridLifecycleObserver mObserver;

    HybridLifecycleObserver_LifecycleAdapter(HybridLifecycleObserver observer) {
        mObserver = observer;
    }

    /**
     * Only ON_RESUME reaches the observer. Catch-all calls, where onAny is set, are ignored.
     */
    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // Without a logger the callback always runs. With one, it runs only if logger.approveCall
            // (approveCall) returns true for this method name.
            if (!hasLogger || logger.approveCall("onResume", 2)) {
                mObserver.onResume(owner);
            }
        }
    }
}
