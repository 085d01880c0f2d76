/*
 * Routes lifecycle events to HybridContainerObserver by direct calls. callMethods maps ON_CREATE,
 * ON_START, ON_RESUME and ON_DESTROY to the observer method of the same name and ignores every
 * other event. When a MethodCallsLogger is given, a method runs only if the logger approves its
 * name, which keeps the same method from running twice for one event.
 */
package com.baidu.homework.hybrids.constraint;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class HybridContainerObserver_LifecycleAdapter implements GeneratedAdapter {

    final HybridContainerObserver mReceiver;

    HybridContainerObserver_LifecycleAdapter(HybridContainerObserver receiver) {

        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The observer declares no ON_ANY handlers, so a dispatch flagged onAny has nothing to
        // call and returns at once.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("onCreate", 2)) {
                this.mReceiver.onCreate(owner);
            }
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 2)) {
                this.mReceiver.onStart(owner);
            }
            return;
        }

        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 2)) {
                this.mReceiver.onResume(owner);
            }
            return;
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 2)) {
                this.mReceiver.onDestroy(owner);
            }
            return;
        }

    }
}
