package com.dradenor.yike.mvp.container;

import android.app.Activity;
import android.view.ViewGroup;

import com.dradenor.yike.mvp.container.base.AbsLifeCycleContainerView;

import java.util.HashMap;
import java.util.Map;

/** The room's containers by id, shown in the room's container view. */
public final class ContainerManager {
    private final Activity activity;
    private final ViewGroup parent;
    private final Map<String, AbsLifeCycleContainerView> containers = new HashMap<>();

    public ContainerManager(Activity activity, ViewGroup parent) {
        this.activity = activity;
        this.parent = parent;
    }

    public Activity getActivity() {
        return activity;
    }

    public ViewGroup getParent() {
        return parent;
    }

    public void addAppContainer(String id, AbsLifeCycleContainerView container) {
        containers.put(id, container);
    }

    public AbsLifeCycleContainerView obtainAppContainer(String id) {
        return containers.get(id);
    }

    public AbsLifeCycleContainerView removeAppContainer(String id) {
        return containers.remove(id);
    }
}
