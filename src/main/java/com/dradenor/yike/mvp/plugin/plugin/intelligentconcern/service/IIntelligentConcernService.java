package com.dradenor.yike.mvp.plugin.plugin.intelligentconcern.service;

import com.baidu.homework.livecommon.baseroom.component.service.LiveService;

/** The room's private-message (intelligent concern) service: whether a private message shows now. */
public interface IIntelligentConcernService extends LiveService {
    boolean isShowingMsg();

    /** The camera sees the student too near the screen: the message tells them. */
    void tooNear(String msg);
}
