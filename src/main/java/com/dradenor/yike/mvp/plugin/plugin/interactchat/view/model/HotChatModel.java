package com.dradenor.yike.mvp.plugin.plugin.interactchat.view.model;

/** One hot word of the chat: its text, its colour and its inner colour. */
public class HotChatModel {
    public String hotText;
    public String hotColor;
    public String hotInnerColor;
}
