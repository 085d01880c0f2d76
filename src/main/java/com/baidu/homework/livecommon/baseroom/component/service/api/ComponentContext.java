package com.baidu.homework.livecommon.baseroom.component.service.api;

/** A room's component context as the group-title services take it: the room page's context and lifecycle. */
public interface ComponentContext extends com.baidu.homework.livecommon.baseroom.component.service.core.ControllerProvider {
}
