package com.baidu.homework.livecommon.baseroom.component.service;

/**
 * A room service: each interface that extends this one names a service that the room's
 * ComponentServiceManager hands out (getService(IXxxService.class)).
 */
public interface IComponentService {
}
