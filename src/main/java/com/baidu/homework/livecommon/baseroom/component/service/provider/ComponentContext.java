package com.baidu.homework.livecommon.baseroom.component.service.provider;

import com.baidu.homework.livecommon.baseroom.component.service.core.ControllerProvider;

/** A room's controller as the AI room's view services take it. */
public interface ComponentContext extends ControllerProvider {
}
