package com.syronix.common.lifecycle;

import android.arch.lifecycle.c;
import android.arch.lifecycle.d;
import android.arch.lifecycle.f;
import android.arch.lifecycle.j;

public class HybridLifecycleObserver_LifecycleAdapter implements c {
    final HybridLifecycleObserver mObserver;

    HybridLifecycleObserver_LifecycleAdapter(HybridLifecycleObserver observer) {
        mObserver = observer;
    }

    /**
     * Only ON_RESUME reaches the observer. Catch-all calls, where onAny is set, are ignored.
     */
    @Override
    public void a(f owner, d.a_2 event, boolean onAny, j logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == d.a_2.ON_RESUME) {
            // Without a logger the callback always runs. With one, it runs only if logger.a
            // returns true for this method name.
            if (!hasLogger || logger.a("onResume", 2)) {
                mObserver.onResume(owner);
            }
        }
    }
}
