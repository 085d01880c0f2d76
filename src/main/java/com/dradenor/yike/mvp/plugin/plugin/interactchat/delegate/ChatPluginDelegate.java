package com.dradenor.yike.mvp.plugin.plugin.interactchat.delegate;

import android.view.View;
import android.view.ViewGroup;

/** The interactive chat behind the chat operation bar: its two buttons and what their taps open. */
public interface ChatPluginDelegate {
    void addInteractEditButton(ViewGroup viewGroup, View longTouchView);

    void addInteractHotWordButton(ViewGroup viewGroup, View longTouchView);

    void showHandsUp();

    void showHotChatView(View anchor);

    void showSendView(ViewGroup anchor);
}
