package com.dradenor.yike.mvp.container.service;

import android.content.Context;

import com.dradenor.yike.mvp.container.ContainerManager;

/** Hands the room's data to its two H5 interaction containers (found by id in the container manager). */
public interface H5InteractAppContainerService {
    void injectDataToContainer(ContainerManager containerManager, String H5_INTERACT_ID_1, String H5_INTERACT_ID_2, String data);

    void init(Context context);
}
