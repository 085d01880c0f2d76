/*
 * Mirrors a HybridContainer's lifecycle into the HybridContainerManager singleton. On create the
 * container is registered under its own container key. On start and resume it is marked, and on
 * destroy it is unregistered. A null owner, or an owner that is not a HybridContainer, is ignored
 * at every step. The events arrive through HybridContainerObserver_LifecycleAdapter, which calls
 * these methods as the owner moves through its lifecycle.
 */
package com.baidu.homework.hybrids.constraint;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * 实现类 HybridContainerObserver
 */
public class HybridContainerObserver implements LifecycleObserver {

    /**
     * 注册生命周期方法
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(LifecycleOwner owner) {

        if (null == owner) {
            return;
        }
        if (owner instanceof HybridContainer) {
            HybridContainer container = (HybridContainer) owner;

            HybridContainerManager.getInstance().
                    register(container, container.getContainerKey());
        }
    }


    /**
     * 标记start
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner owner) {

        if (null == owner) {
            return;
        }
        if (owner instanceof HybridContainer) {
            HybridContainer container = (HybridContainer) owner;
            HybridContainerManager.getInstance().markStarted(container);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(LifecycleOwner owner) {
        if (null == owner) {
            return;
        }
        if (owner instanceof HybridContainer) {
            HybridContainer container = (HybridContainer) owner;
            // Resume is reported by container key, while start and destroy pass the container
            // object itself; the key used is whatever getContainerKey returns at resume time.
            HybridContainerManager.getInstance().markResumed(container.getContainerKey());
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        if (null == lifecycleOwner) {
            return;
        }
        if (lifecycleOwner instanceof HybridContainer) {
            HybridContainer container = (HybridContainer) lifecycleOwner;
            HybridContainerManager.getInstance().unregister(container);
        }

    }


}
