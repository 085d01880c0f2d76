package com.dradenor.yike.mvp.plugin.plugin.interactchat.view.model;

import android.view.ViewGroup;

import com.baidu.homework.common.net.model.v1.ChatMsgInfo;

/** The room's side of the interactive chat: where its panels go, and the chat list that shows a sent message. */
public interface IChatControlView {
    ViewGroup getPopContainer();

    void showMessage(ChatMsgInfo message);
}
