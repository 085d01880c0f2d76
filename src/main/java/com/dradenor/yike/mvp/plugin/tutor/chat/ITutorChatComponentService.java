/*
 * Component-service contract that lets other room components open or close the tutor chat drawer
 * and pass a JSON message for debugging.
 */
package com.dradenor.yike.mvp.plugin.tutor.chat;

import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;

import org.json.JSONObject;

public interface ITutorChatComponentService extends IComponentService {
    /**
     * 打开chat drawer
     *
     * @param open true为展开，false为收起
     */
    void openChatDrawer(boolean open);

    /**
     * 消息debug
     */
    void debugMessage(JSONObject message);
}
