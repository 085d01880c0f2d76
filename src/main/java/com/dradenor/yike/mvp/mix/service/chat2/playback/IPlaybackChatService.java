package com.dradenor.yike.mvp.mix.service.chat2.playback;

import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;

/** The playback room's chat as a service: the lesson's chat, shown as the video reaches each message. */
public interface IPlaybackChatService extends IComponentService {
}
