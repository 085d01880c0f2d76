package com.baidu.homework.livecommon.baseroom.component.service.provider;

import android.app.Activity;

import com.baidu.homework.livecommon.baseroom.component.service.context.ComponentContext;

/** The room's component context as the services of the room's controller take it. */
public interface ControllerProvider extends ComponentContext {
    Activity getActivity();
}
