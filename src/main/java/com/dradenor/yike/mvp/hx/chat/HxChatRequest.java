package com.dradenor.yike.mvp.hx.chat;

/** What the room's chat tells its chat input: recording started/stopped, chat closed/opened by the teacher. */
public interface HxChatRequest {
    void onStartRecord();

    void onStopRecord();

    void onCloseChat();

    void onOpenChat();
}
