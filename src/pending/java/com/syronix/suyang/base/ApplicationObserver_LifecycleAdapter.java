/*
 * Forwards Lifecycle events to ApplicationObserver: callMethods sends ON_CREATE, ON_RESUME and
 * ON_STOP to the observer's handlers of the same name and ignores every other event.
 */
package com.syronix.suyang.base;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ApplicationObserver_LifecycleAdapter implements GeneratedAdapter {
    final ApplicationObserver mReceiver;

    ApplicationObserver_LifecycleAdapter(ApplicationObserver receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // ApplicationObserver has no ON_ANY handler, so calls made for the any-event pass do
        // nothing.
        if (!onAny) {
            if (event == Lifecycle.Event.ON_CREATE) {
                // With a logger, approveCall decides whether the handler runs, so a method already
                // called for this event is not called again; with no logger the handler always
                // runs.
                if (!hasLogger || logger.approveCall("onCreate", 1)) {
                    this.mReceiver.onCreate();
                }

            } else if (event == Lifecycle.Event.ON_RESUME) {
                if (!hasLogger || logger.approveCall("onResume", 1)) {
                    this.mReceiver.onResume();
                }

            } else if (event == Lifecycle.Event.ON_STOP) {
                if (!hasLogger || logger.approveCall("onStop", 1)) {
                    this.mReceiver.onStop();
                }

            }
        }
    }
}
