/*
 * Contract a room component implements to expose its chat panel view and to control chat state and
 * which messages are shown; only hiding pop-ups has a default, which does nothing, so implementers
 * must supply every other method declared here.
 */
package com.dradenor.yike.mvp.chat;

import android.view.View;

import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;

public interface IChatComponentService extends IComponentService {

    /**
     * 获取聊天面板
     */
    View getChatMessagePanel();

    /**
     * 启用或禁用聊天服务
     */
    void enableChatService(boolean enableChat);

    /**
     * 启用或禁用聊天功能
     */
    void enableChatFunction(boolean enable);


    /**
     * debug阶段使用，发送消息
     */
    void debugSendMessage(String content);

    /**
     * 切换到老师聊天
     */
    void switch2TeacherMsg();

    /**
     * 切换到全班发言
     */
    void switch2AllMsg();

    /**
     * 隐藏所有弹窗
     */
    default void hideAllPopWindow() {
    }
}
