package com.baidu.homework.livecommon.baseroom.component.service.core;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.homework.livecommon.baseroom.component.service.provider.ControllerProvider;

/** The context of one room page: its activity, whose lifecycle the room's services follow. */
public class RoomComponentContext implements ControllerProvider, com.baidu.homework.livecommon.baseroom.component.service.provider.ServiceProvider, com.baidu.homework.livecommon.baseroom.component.service.host.ComponentHost, ComponentContext {
    private final FragmentActivity activity;

    public RoomComponentContext(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return activity;
    }

    @Override
    public FragmentActivity getActivity() {
        return activity;
    }
}
