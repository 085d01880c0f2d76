package com.baidu.homework.livecommon.baseroom.component.service;

/** A room service (the older name of IComponentService). */
public interface ComponentService extends IComponentService {
}
