package com.dradenor.yike.mvp.plugin.installer;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.common.net.model.v1.ChatMsgInfo;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.baseroom.data.helper.RoomDataHelper;
import com.baidu.homework.livecommon.baseroom.flow.cache.InitRoomCache;
import com.baidu.homework.livecommon.baseroom.model.TeachingInitroom;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.yike.mvp.chat.base.BaseInteractChatPlugin;
import com.dradenor.yike.mvp.chat.half.HalfChatMessageAdapter;
import com.dradenor.yike.mvp.mix.service.chat2.func.MixChatInputData;
import com.dradenor.yike.mvp.plugin.plugin.interactchat.view.model.HotChatModel;
import com.dradenor.yike.mvp.plugin.plugin.interactchat.view.model.IChatControlView;
import com.dradenor.yike.mvp.plugin.plugin.interactchat.view.model.IChatRequestData;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's class chat: the chat list over the room's lower left (HalfChatMessageAdapter) and the
 * data of the interactive chat behind the chat buttons (the lesson's ids and the init data's hot words).
 */
final class RoomChat implements IChatRequestData, IChatControlView {
    private final ViewGroup room;
    private final long courseId;
    private final long lessonId;
    private final HalfChatMessageAdapter adapter;
    private final RecyclerView list;

    private RoomChat(LiveBaseActivity activity, ViewGroup room, long courseId, long lessonId) {
        this.room = room;
        this.courseId = courseId;
        this.lessonId = lessonId;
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

    static BaseInteractChatPlugin install(LiveBaseActivity activity, ViewGroup room, long courseId, long lessonId) {
        RoomChat chat = new RoomChat(activity, room, courseId, lessonId);
        return new BaseInteractChatPlugin(activity, chat, chat);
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
        adapter.addMessage(message);
        list.scrollToPosition(adapter.getItemCount() - 1);
    }
}
