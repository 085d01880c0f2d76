package com.dradenor.course_ai.player.interfacePlayer;

import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;

/** The AI course room's video player service. */
public interface IAIPlayService extends IComponentService {
    /** Covers the video with the loading view; fromDepend: asked by a page through the room. */
    void showVideoLoading(boolean fromDepend);

    void removeVideoLoading(boolean fromDepend);
}
