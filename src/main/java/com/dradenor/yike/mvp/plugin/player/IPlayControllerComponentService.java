package com.dradenor.yike.mvp.plugin.player;

import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;

/** The room's recorded-part player: whether the second live part has played to its end. */
public interface IPlayControllerComponentService extends IComponentService {
    boolean hasLiveTwoPlayFinish();
}
