package com.dradenor.yike.mvp.plugin.plugin.interactchat.view.model;

/** A chat message the room sends (written minimal: the fields its senders set). */
public class MessageModel {
    /** Where the message comes from (4: a quick-reply card). */
    public int from;
    /** 1 for a quick-reply option. */
    public int isQuickReply;
    public String message;
}
