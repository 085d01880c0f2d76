package com.baidu.homework.livecommon.baseroom.component.service;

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

    public AbsComponentService(ComponentContext componentContext) {
        this.componentContext = componentContext;
        ComponentServiceManager.getInstance().register(this);
        if (componentContext != null && componentContext.getLifecycleOwner() != null) {
            componentContext.getLifecycleOwner().getLifecycle().addObserver(this);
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

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        ComponentServiceManager.getInstance().unregister(this);
    }
}
