package com.dradenor.yike.mvp.container.base;

import android.util.Log;

import com.dradenor.yike.mvp.container.base.data.ContainerInfo;

import org.json.JSONObject;

/** A native container in the room: the container manager drives it through its life operations. */
public abstract class AbsLifeCycleContainerView {
    protected final ContainerInfo containerInfo;
    private ContainerStatus containerStatus = ContainerStatus.INACTIVE;

    protected AbsLifeCycleContainerView(ContainerInfo containerInfo) {
        this.containerInfo = containerInfo;
    }

    public ContainerStatus getContainerStatus() {
        return containerStatus;
    }

    protected void updateContainerStatus(ContainerStatus status) {
        containerStatus = status;
    }

    protected void log(String message) {
        Log.d("Container", containerInfo.containerId + " " + message);
    }

    public abstract void onLifeCycleChange(LifeOperate operate, JSONObject extra);

    public abstract void runNormalCommand(String command, String data);

    public abstract void release();

    /** Tears the container down as the DESTROY operation does. */
    public void destroy() {
        onLifeCycleChange(LifeOperate.DESTROY, null);
    }
}
