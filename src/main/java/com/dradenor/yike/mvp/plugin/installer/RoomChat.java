package com.dradenor.yike.mvp.plugin.installer;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.common.net.model.v1.ChatMsgInfo;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.baseroom.component.service.AbsComponentService;
import com.baidu.homework.livecommon.baseroom.component.service.core.RoomComponentContext;
import com.baidu.homework.livecommon.baseroom.data.helper.RoomDataHelper;
import com.baidu.homework.livecommon.baseroom.flow.cache.InitRoomCache;
import com.baidu.homework.livecommon.baseroom.model.TeachingInitroom;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.chat.IChatComponentService;
import com.dradenor.yike.mvp.chat.base.BaseInteractChatPlugin;
import com.dradenor.yike.mvp.chat.half.HalfChatMessageAdapter;
import com.dradenor.yike.mvp.mix.service.chat2.func.MixChatInputData;
import com.dradenor.yike.mvp.plugin.chat2.func.BaseChatBtnComponentServiceImpl;
import com.dradenor.yike.mvp.plugin.plugin.interactchat.InteractChatPlugin;
import com.dradenor.yike.mvp.plugin.plugin.interactchat.view.model.MessageModel;
import com.dradenor.yike.mvp.plugin.plugin.interactchat.view.model.HotChatModel;
import com.dradenor.yike.mvp.plugin.plugin.interactchat.view.model.IChatControlView;
import com.dradenor.yike.mvp.plugin.plugin.interactchat.view.model.IChatRequestData;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's class chat (IChatComponentService): the chat list over the room's lower left
 * (HalfChatMessageAdapter), which the control bar's chat switch hides and shows, and the data of the
 * interactive chat behind the chat buttons (the lesson's ids and the init data's hot words).
 */
final class RoomChat extends AbsComponentService implements IChatComponentService, IChatRequestData, IChatControlView {
    private final LiveBaseActivity activity;
    private final ViewGroup room;
    private final long courseId;
    private final long lessonId;
    private final BaseChatBtnComponentServiceImpl chatButtons;
    private final List<ChatMsgInfo> messages = new ArrayList<>();
    private HalfChatMessageAdapter adapter;
    private final RecyclerView list;
    private BaseInteractChatPlugin plugin;
    private boolean onlyTeacher;

    private RoomChat(RoomComponentContext context, ViewGroup room, BaseChatBtnComponentServiceImpl chatButtons,
                     long courseId, long lessonId) {
        super(context);
        this.activity = (LiveBaseActivity) context.getActivity();
        this.room = room;
        this.courseId = courseId;
        this.lessonId = lessonId;
        this.chatButtons = chatButtons;
        adapter = new HalfChatMessageAdapter(activity);
        list = new RecyclerView(activity);
        list.setId(R.id.chat_message_list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtil.dp2px(240), ScreenUtil.dp2px(120),
                Gravity.BOTTOM | Gravity.START);
        params.bottomMargin = ScreenUtil.dp2px(44);
        room.addView(list, params);
    }

    /** The room's chat over room, behind the chat buttons. */
    static void install(RoomComponentContext context, ViewGroup room, BaseChatBtnComponentServiceImpl chatButtons,
                        long courseId, long lessonId) {
        RoomChat chat = new RoomChat(context, room, chatButtons, courseId, lessonId);
        chat.plugin = new BaseInteractChatPlugin(chat.activity, chat, chat);
        chatButtons.setInteractChat(chat.plugin);
    }

    @Override
    public View getChatMessagePanel() {
        return list;
    }

    /** The control bar's chat switch: a closed chat shows no messages. */
    @Override
    public void enableChatService(boolean enableChat) {
        list.setVisibility(enableChat ? View.VISIBLE : View.GONE);
    }

    /** Whether the hot words and the input may be used (as when the teacher opens or closes the chat). */
    @Override
    public void enableChatFunction(boolean enable) {
        chatButtons.setChatOpen(enable);
    }

    @Override
    public void debugSendMessage(String content) {
        plugin.sendMessage(new MessageModel(LiveApp.getInstance().getUserId(), MessageModel.uType_STUDENT, content, null,
                0, 0, InteractChatPlugin.MSG_TYPE_TEXT));
    }

    @Override
    public void switch2TeacherMsg() {
        onlyTeacher = true;
        relist();
    }

    @Override
    public void switch2AllMsg() {
        onlyTeacher = false;
        relist();
    }

    /** Lists the messages again, only the teacher's and the tutor's while only the teacher is followed. */
    private void relist() {
        adapter = new HalfChatMessageAdapter(activity);
        list.setAdapter(adapter);
        for (ChatMsgInfo message : messages) {
            if (!onlyTeacher || message.getAttrType() != 0) {
                adapter.addMessage(message);
            }
        }
    }

    @Override
    public void hideAllPopWindow() {
        plugin.hideHotChatView();
        plugin.hideSendView();
    }

    @Override
    public long getLessonId() {
        return lessonId;
    }

    @Override
    public long getCourseId() {
        return courseId;
    }

    @Override
    public long getLiveRoomId() {
        return RoomDataHelper.get(courseId, lessonId).roomInfo.liveRoomId;
    }

    /** No file of this version names the lesson's path info. */
    @Override
    public String getPathInfo() {
        return "";
    }

    @Override
    public List<HotChatModel> getHotWords() {
        TeachingInitroom init = InitRoomCache.getInstance().getTeachingInitroom(courseId, lessonId);
        return init == null ? new ArrayList<>() : MixChatInputData.Companion.getHotChatData(init.roomInfo.config.hotWords);
    }

    /** The chat bar's own icons (the edit and hot-word defaults). */
    @Override
    public int configEditButtonRes() {
        return 0;
    }

    @Override
    public int configHotWordButtonRes() {
        return 0;
    }

    @Override
    public ViewGroup getPopContainer() {
        return room;
    }

    @Override
    public void showMessage(ChatMsgInfo message) {
        messages.add(message);
        if (onlyTeacher && message.getAttrType() == 0) {
            return;
        }
        adapter.addMessage(message);
        list.scrollToPosition(adapter.getItemCount() - 1);
    }
}
