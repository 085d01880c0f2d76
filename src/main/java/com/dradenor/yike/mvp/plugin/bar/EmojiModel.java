package com.dradenor.yike.mvp.plugin.bar;

import com.baidu.homework.livecommon.baseroom.model.TeachingInitroom;

/** A hot-word emoji that the book bar sends as a chat message. */
public class EmojiModel {
    private String content = "";
    private TeachingInitroom.RoomInfoItem.EmotContent emojiUrls;
    private long iconId;
    private long packId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public TeachingInitroom.RoomInfoItem.EmotContent getEmojiUrls() {
        return emojiUrls;
    }

    public void setEmojiUrls(TeachingInitroom.RoomInfoItem.EmotContent emojiUrls) {
        this.emojiUrls = emojiUrls;
    }

    public long getIconId() {
        return iconId;
    }

    public void setIconId(long iconId) {
        this.iconId = iconId;
    }

    public long getPackId() {
        return packId;
    }

    public void setPackId(long packId) {
        this.packId = packId;
    }
}
