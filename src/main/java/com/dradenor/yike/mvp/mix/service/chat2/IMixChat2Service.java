package com.dradenor.yike.mvp.mix.service.chat2;

import android.view.View;

import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;
import com.dradenor.yike.mvp.plugin.plugin.interactchat.view.model.MessageModel;

/** The room's chat as a service: the "only the teacher" switch, the hot-word panel and sending a message. */
public interface IMixChat2Service extends IComponentService {
    void updateOnlySeeTeacherCtlStatus(boolean onlyTeacher);

    void showHotChatView(boolean isShow, View view);

    void sendMessage(MessageModel model);
}
