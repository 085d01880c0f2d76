package com.dradenor.yike.mvp.plugin.plugin.interactchat.view.model;

import com.baidu.homework.livecommon.baseroom.model.TeachingInitroom;

/** A chat message of the room: its sender and kind, text, emoji picture and ids, and message type. */
public class MessageModel {
    public static final int uType_STUDENT = 1;

    public long uid;
    public int uType;
    public String content;
    public TeachingInitroom.RoomInfoItem.EmotContent emojiUrls;
    public long iconId;
    public long packId;
    public int msgType;

    public MessageModel(long uid, int uType, String content, TeachingInitroom.RoomInfoItem.EmotContent emojiUrls,
                        long iconId, long packId, int msgType) {
        this.uid = uid;
        this.uType = uType;
        this.content = content;
        this.emojiUrls = emojiUrls;
        this.iconId = iconId;
        this.packId = packId;
        this.msgType = msgType;
    }
}
