package com.syronix.airclass.live.playback.playcontrol;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.baidu.homework.livecommon.base.IPresenter;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.syronix.airclass.lib_teaching_ui.R;
import com.syronix.airclass.live.playback.base.PlaybackController;
import com.syronix.airclass.live.playback.playscreenui.ChatMessageAdapter2;
import com.syronix.airclass.live.playback.util.PlaybackChatHelper;

import java.util.ArrayList;

/** The split page's chat as a room presenter: a chat panel (id panelId) over the video, filled from the lesson's chat. */
public class PlayBackChatPresenter implements IPresenter {
    private final LiveBaseActivity activity;
    private final ViewGroup container;
    private final FrameLayout panel;
    private final PlaybackChatHelper chatHelper;
    private final ChatMessageAdapter2 adapter;

    public PlayBackChatPresenter(LiveBaseActivity activity, ViewGroup container, int panelId, PlaybackController info) {
        this.activity = activity;
        this.container = container;
        panel = new FrameLayout(activity);
        panel.setId(panelId);
        ListView list = new ListView(activity);
        adapter = new ChatMessageAdapter2(activity, new ArrayList<>(), R.layout.live_base_playback_chat_item_layout);
        list.setAdapter(adapter);
        panel.addView(list);
        container.addView(panel);
        chatHelper = new PlaybackChatHelper(activity, info.courseId, info.lessonId, info.liveRoomId, info.chatSource, info.chatOptions);
        chatHelper.loadMessages(0);
    }

    /** Shows the messages up to the play position (seconds). */
    public void onTimeUpdate(int position) {
        adapter.setMessages(chatHelper.getMessagesBefore(position), chatHelper.getFilterInfo());
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void onDestroy() {
        chatHelper.release();
        container.removeView(panel);
    }
}
