package com.syronix.airclass.live.playback.playscreenui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.Videomessage;
import com.syronix.airclass.lib_teaching_ui.R;
import com.syronix.airclass.live.playback.util.PlaybackChatHelper;

import java.util.ArrayList;
import java.util.List;

/** The playback chat list: the messages the filter and the "teachers only" switch let through. */
public class ChatMessageAdapter2 extends BaseAdapter {
    private final Context context;
    private final int layoutId;
    private List<Videomessage.DataListItem.MsgListItem> messages;
    private PlaybackChatHelper.FilterInfo filterInfo;
    private boolean onlyTeacher;
    private final List<Videomessage.DataListItem.MsgListItem> visible = new ArrayList<>();

    public ChatMessageAdapter2(Context context, List<Videomessage.DataListItem.MsgListItem> messages, int layoutId) {
        this.context = context;
        this.messages = messages;
        this.layoutId = layoutId;
        refresh();
    }

    public void setMessages(List<Videomessage.DataListItem.MsgListItem> messages, PlaybackChatHelper.FilterInfo filterInfo) {
        this.messages = messages;
        this.filterInfo = filterInfo;
        refresh();
    }

    public void setOnlyShowTeacher(boolean onlyTeacher) {
        this.onlyTeacher = onlyTeacher;
        refresh();
    }

    public int getVisibleCount() {
        return visible.size();
    }

    private void refresh() {
        visible.clear();
        for (Videomessage.DataListItem.MsgListItem msg : messages) {
            if ((filterInfo == null || filterInfo.shows(msg)) && (!onlyTeacher || msg.isTeacher == 1)) {
                visible.add(msg);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return visible.size();
    }

    @Override
    public Object getItem(int position) {
        return visible.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : View.inflate(context, layoutId, null);
        Videomessage.DataListItem.MsgListItem msg = visible.get(position);
        ((TextView) view.findViewById(R.id.tv_playback_chat_item_name)).setText(msg.userName);
        ((TextView) view.findViewById(R.id.tv_playback_chat_item_content)).setText(msg.content);
        return view;
    }
}
