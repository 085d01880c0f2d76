package com.baidu.homework.livecommon.baseroom.component.service;

import android.os.Handler;
import android.os.Looper;

import com.baidu.homework.livecommon.baseroom.component.service.core.ControllerProvider;
import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.homework.livecommon.baseroom.component.service.context.ComponentContext;
import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;

/**
 * The base of a room service: created with the room's context, it is found through
 * ComponentServiceManager by its service interfaces until the room page is destroyed, and follows
 * the page's lifecycle.
 */
public abstract class AbsComponentService implements ComponentService, DefaultLifecycleObserver {
    private final ComponentContext componentContext;
    /** The service's own state (e.g. 1 while a PK is on stage); 0 until it sets one. */
    private int serviceStatus;
    /** The main-thread handler of a service that posts to the page; made by prepareHandler. */
    protected Handler handler;
    /** The room's controller that created the service, where its context is one (else null). */
    protected final ControllerProvider controllerProvider;

    public AbsComponentService(ComponentContext componentContext) {
        this.componentContext = componentContext;
        this.controllerProvider = componentContext instanceof ControllerProvider ? (ControllerProvider) componentContext : null;
        ComponentServiceManager.getInstance().register(this);
        if (componentContext != null && componentContext.getLifecycleOwner() != null) {
            componentContext.getLifecycleOwner().getLifecycle().addObserver(this);
        }
    }

    /** Makes the service's main-thread handler, once, before anything posts to it. */
    protected void prepareHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }


    public ComponentContext getComponentContext() {
        return componentContext;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    /** Leaves the room before the page ends: the service is no longer found nor follows the page. */
    public void release() {
        if (componentContext != null && componentContext.getLifecycleOwner() != null) {
            componentContext.getLifecycleOwner().getLifecycle().removeObserver(this);
        }
        ComponentServiceManager.getInstance().unregister(this);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        ComponentServiceManager.getInstance().unregister(this);
    }
}
