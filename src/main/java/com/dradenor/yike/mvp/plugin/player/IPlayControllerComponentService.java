package com.dradenor.yike.mvp.plugin.player;

import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;

/** The room's video player control as a service (written minimal: the members the room calls). */
public interface IPlayControllerComponentService extends IComponentService {
    /** Whether the second live part has played to its end. */
    boolean hasLiveTwoPlayFinish();

    boolean isPlaying();

    /** The play speed as last set. */
    float getCachePlaySpeed();

    void setPlaySpeed(float speed);

    /** The play position, in seconds. */
    int getCurrentPosition();
}
