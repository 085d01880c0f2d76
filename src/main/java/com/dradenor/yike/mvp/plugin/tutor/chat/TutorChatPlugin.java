package com.dradenor.yike.mvp.plugin.tutor.chat;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.common.net.model.v1.ChatMsgInfo;
import com.baidu.homework.livecommon.base.PluginPresenterV2;
import com.dradenor.lib_teaching_mix.R;
import com.dradenor.yike.mvp.plugin.tutor.chat.view.ChatSupportView;
import com.dradenor.yike.mvp.plugin.tutor.chat.view.TutorChatMessageAdapter;

import org.json.JSONObject;

/** The private chat with the tutor: a drawer in the room holding the tutor's messages (signal 83210). */
public class TutorChatPlugin extends PluginPresenterV2<Activity> {
    private final ChatSupportView chatView;
    private final TutorChatMessageAdapter adapter;
    private final RecyclerView list;

    public TutorChatPlugin(Activity activity, ViewGroup container) {
        super(activity);
        chatView = new ChatSupportView(container, v -> {
            if (v.getId() == R.id.tvChatHide) {
                openChatDrawer(false);
            }
        });
        adapter = new TutorChatMessageAdapter(activity);
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        chatView.addTopView();
        chatView.addChatView(list);
        chatView.addInputView();
        registerReceiver(new TutorChatConsumer(this));
    }

    public void onReceiveChatMessage(JSONObject data) {
        adapter.addMessage(ChatMsgInfo.fromSignal(data));
        list.scrollToPosition(adapter.getItemCount() - 1);
    }

    public void openChatDrawer(boolean open) {
        chatView.showChat(open);
    }

    @Override
    public void onDestroy(androidx.lifecycle.LifecycleOwner owner) {
        super.onDestroy(owner);
        chatView.release();
    }
}
