package com.dradenor.yike.mvp.hx.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.common.net.model.v1.ChatMsgInfo;

import java.util.ArrayList;
import java.util.List;

/** The chat list: messages in the order they came; each kind of list makes its own rows. */
public abstract class ChatMessageAdapter extends RecyclerView.Adapter<ChatBaseHolder> {
    protected final Context mContext;
    private final List<ChatMsgInfo> messages = new ArrayList<>();

    public ChatMessageAdapter(Context context) {
        this.mContext = context;
    }

    public void addMessage(ChatMsgInfo message) {
        messages.add(message);
        notifyItemInserted(messages.size() - 1);
    }

    @Override
    public void onBindViewHolder(ChatBaseHolder holder, int position) {
        holder.onBindViewHolder(messages.get(position), position);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public abstract static class ViewHolder extends ChatBaseHolder {
        public ViewHolder(Context context, ViewGroup parent, View view) {
            super(view);
        }
    }
}
