package com.dradenor.yike.mvp.animation;

import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;

/** The room's animation dispatcher: whether the room shows its normal (not full) screen, where a video may go on top. */
public interface ILivingRoomComponentAnimExecutorDispatchComponentService extends IComponentService {
    boolean isInNormalScreenStatus();
}
