package com.baidu.homework.livecommon.baseroom.component.service.context;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

/** What a room service is created in: the room page's context and its lifecycle. */
public interface ComponentContext {
    Context getContext();

    LifecycleOwner getLifecycleOwner();
}
