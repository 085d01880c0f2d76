package com.dradenor.yike.mvp.container.base.data;

import android.content.Context;
import com.dradenor.yike.mvp.container.lifecycle.ILifeCallback;

/** A container's place in the room: the room page's context and who shows its view. */
public class ContainerInfo {
    public final String containerId;
    public final Context activityContext;
    public StatusListener statusListener;

    public ContainerInfo(String containerId, Context activityContext, StatusListener statusListener) {
        this.containerId = containerId;
        this.activityContext = activityContext;
        this.statusListener = statusListener;
    }

    public interface StatusListener extends ILifeCallback {
    }
}
