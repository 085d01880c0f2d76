package com.dradenor.yike.mvp.hx.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.common.net.model.v1.ChatMsgInfo;

/** A row of the chat list: it shows one message. */
public abstract class ChatBaseHolder extends RecyclerView.ViewHolder {
    public ChatBaseHolder(View itemView) {
        super(itemView);
    }

    public ChatBaseHolder(Context context, ViewGroup parent, View itemView) {
        this(itemView);
    }

    public abstract void onBindViewHolder(ChatMsgInfo chatMsgInfo, int position);
}
