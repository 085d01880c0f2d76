package com.dradenor.yike.mvp.hx.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.baidu.homework.common.net.model.v1.ChatMsgInfo;

import java.util.ArrayList;
import java.util.List;

/** The chat list: messages in the order they came; each kind of list makes its own rows. */
public abstract class ChatMessageAdapter extends RecyclerView.Adapter<ChatBaseHolder> {
    protected final Context mContext;
    private final List<ChatMsgInfo> messages = new ArrayList<>();
    /** The role label images by label id, once loaded. */
    protected final SparseArray<Drawable> labels = new SparseArray<>();

    public ChatMessageAdapter(Context context) {
        this.mContext = context;
    }

    public void addMessage(ChatMsgInfo message) {
        messages.add(message);
        notifyItemInserted(messages.size() - 1);
    }

    /** Loads the message's label image once per label id; the row is bound again when it is there. */
    protected void loadLabelImage(ChatMsgInfo msg, int position) {
        int labelId = (int) msg.labelId;
        if (labels.indexOfKey(labelId) >= 0) {
            return;
        }
        labels.put(labelId, null);
        Glide.with(mContext).load(msg.labelUrl).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                labels.put(labelId, resource);
                notifyItemChanged(position);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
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
