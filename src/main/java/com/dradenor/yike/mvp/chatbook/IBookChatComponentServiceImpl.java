package com.dradenor.yike.mvp.chatbook;

import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;
import com.dradenor.yike.mvp.plugin.plugin.interactchat.view.model.MessageModel;

/** The book room's chat (danmu): what its control bar switches and sends. */
public interface IBookChatComponentServiceImpl extends IComponentService {
    void isBookDanmuOpen(boolean open);

    void showContainerView();

    void hideContainerView();

    void showOnlyTeacher();

    void closeOnlyTeacher();

    void showKeybordView();

    void sendNew(MessageModel message);
}
