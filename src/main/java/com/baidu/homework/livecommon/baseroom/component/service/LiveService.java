package com.baidu.homework.livecommon.baseroom.component.service;

/** A room service that the live room's plugins look up. */
public interface LiveService extends IComponentService {
}
