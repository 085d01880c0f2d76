package com.baidu.homework.livecommon.baseroom.component.service.core;

/** A room's controller as the AI room's services take it. */
public interface ComponentContext extends ControllerProvider {
}
