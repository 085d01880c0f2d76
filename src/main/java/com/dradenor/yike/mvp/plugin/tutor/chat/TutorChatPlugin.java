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
import com.dradenor.yike.mvp.plugin.tutor.chat.view.TutorChatPopView;

import org.json.JSONObject;

/** The private chat with the tutor: a drawer in the room holding the tutor's messages (signal 83210). */
public class TutorChatPlugin extends PluginPresenterV2<Activity> {
    private final ChatSupportView chatView;
    private final TutorChatMessageAdapter adapter;
    private final RecyclerView list;
    private final TutorChatPopView pop;
    private boolean drawerOpen;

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
        pop = new TutorChatPopView(container);
        pop.setListener(() -> openChatDrawer(true));
        registerReceiver(new TutorChatConsumer(this));
    }

    public void onReceiveChatMessage(JSONObject data) {
        ChatMsgInfo info = ChatMsgInfo.fromSignal(data);
        int before = adapter.getItemCount();
        adapter.addMessage(info);
        if (!drawerOpen && adapter.getItemCount() > before) {
            pop.show(info);
        }
        list.scrollToPosition(adapter.getItemCount() - 1);
    }

    public void openChatDrawer(boolean open) {
        drawerOpen = open;
        if (open) {
            pop.hide(true);
        }
        chatView.showChat(open);
    }

    @Override
    public void onDestroy(androidx.lifecycle.LifecycleOwner owner) {
        super.onDestroy(owner);
        chatView.release();
    }
}
