/*
 * Handles Umeng push messages by logging each raw message and passing its custom payload string to
 * the matching String overload. Both overloads are empty here, so the payload is ignored unless a
 * subclass overrides them.
 */
package com.dradenor.umeng;

import android.content.Context;

import com.baidu.homework.common.log.Logger;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class MessageHandler extends UmengMessageHandler {
    private static final Logger log = Logger.getLogger(MessageHandler.class.getSimpleName());

    // 通知 消息处理
    @Override
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        log.debug("dealWithNotificationMessage:" + msg.getRaw().toString());
        // msg.custom is passed on as is, with no check or parsing.
        dealWithNotificationMessage(msg.custom);
    }

    // 自定义消息处理
    @Override
    public void dealWithCustomMessage(Context context, UMessage msg) {
        log.debug("dealWithCustomMessage:" + msg.getRaw().toString());
        dealWithCustomMessage(msg.custom);
    }

    public void dealWithCustomMessage(String json) {

    }

    public void dealWithNotificationMessage(String json) {

    }
}
