package com.baidu.homework.livecommon.baseroom.component.service.host;

import com.baidu.homework.livecommon.baseroom.component.service.provider.ControllerProvider;

/** The room page that hosts component services: its context, lifecycle and activity. */
public interface ComponentHost extends ControllerProvider {
}
