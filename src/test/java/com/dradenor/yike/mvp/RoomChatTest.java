package com.dradenor.yike.mvp;

import static com.baidu.homework.activity.user.LoginFlowTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.baseroom.model.TeachingInitroom;
import com.dradenor.lcs.LongConnection;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;
import com.dradenor.yike.mvp.chat.base.BaseInteractChatPlugin;
import com.dradenor.yike.mvp.chat.components.ChatPluginComponent;
import com.dradenor.yike.mvp.mix.quickreply.QuickReplySignalParser;
import com.dradenor.yike.mvp.plugin.plugin.interactchat.view.model.HotChatModel;
import com.dradenor.yike.mvp.plugin.plugin.interactchat.view.model.IChatControlView;
import com.dradenor.yike.mvp.plugin.plugin.interactchat.view.model.IChatRequestData;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** The room's class chat: the chat buttons' hot words and input, and quick replies, sent and listed. */
@RunWith(RobolectricTestRunner.class)
public class RoomChatTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(HostResolver.PROPERTY);
        server.stop();
    }

    private JsonArray chat(String lessonId) {
        return server.store().has("chat") && server.store().getAsJsonObject("chat").has(lessonId)
                ? server.store().getAsJsonObject("chat").getAsJsonArray(lessonId) : new JsonArray();
    }

    private static String row(RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 600, 400);
        return ((TextView) list.getChildAt(i).findViewById(R.id.tv_hx_chat_item_content)).getText().toString();
    }

    @Test
    public void aHotWordATypedTextAndAQuickReplyAreSentAndListedAsTheUsersOwn() throws Exception {
        TeachingInitroom init = new TeachingInitroom();
        TeachingInitroom.RoomInfoItem.Config.HotWordItem word = new TeachingInitroom.RoomInfoItem.Config.HotWordItem();
        word.word = "懂了";
        init.roomInfo.config.hotWords.add(word);
        LiveRoomTest.seedRoom(server, 261, "initroom", init);
        ActivityController<MvpMainActivity> page = LiveRoomTest.enterRoom(260, 261);
        try {
            MvpMainActivity room = page.get();
            RecyclerView list = room.findViewById(R.id.chat_message_list);
            room.findViewById(R.id.frameHotWordParent).performClick();
            ((ViewGroup) room.findViewById(R.id.chat_hot_word_panel)).getChildAt(0).performClick();
            assertNull(room.findViewById(R.id.chat_hot_word_panel));
            await(() -> list.getAdapter().getItemCount() == 1);
            assertEquals("[我]懂了", row(list, 0));

            room.findViewById(R.id.btnInput).performClick();
            ((EditText) room.findViewById(R.id.chat_send_input)).setText("老师好");
            room.findViewById(R.id.chat_send_button).performClick();
            await(() -> list.getAdapter().getItemCount() == 2);
            assertEquals("[我]老师好", row(list, 1));

            // the quick-reply signal shows the card over the room; a tapped option is sent as the user's
            assertEquals(1, LongConnection.publish(261, QuickReplySignalParser.QUICK_REPLY,
                    "{\"showSeconds\":5,\"quickReply\":[{\"text\":\"听懂了\"},{\"text\":\"没懂\"}]}"));
            shadowOf(Looper.getMainLooper()).idle();
            ((LinearLayout) room.findViewById(R.id.ll_item_layout)).getChildAt(0).performClick();
            await(() -> list.getAdapter().getItemCount() == 3);
            assertEquals("听懂了", chat("261").get(2).getAsJsonObject().get("content").getAsString());
            assertEquals(1, chat("261").get(2).getAsJsonObject().get("isQuickReply").getAsInt());
            assertEquals(7, chat("261").get(0).getAsJsonObject().get("uid").getAsInt());

            // only the teacher's messages, then all again; the control bar's chat switch hides the list
            room.findViewById(R.id.imgOnlyTeacher).performClick();
            assertEquals(0, list.getAdapter().getItemCount());
            room.findViewById(R.id.imgOnlyTeacher).performClick();
            assertEquals(3, list.getAdapter().getItemCount());
            room.findViewById(R.id.iv_disablesendmsg).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            assertEquals(View.GONE, list.getVisibility());
        } finally {
            page.destroy();
        }
    }

    @Test
    public void aMessageTheServerDoesNotTakeIsToldAndNotListed() throws Exception {
        ActivityController<MvpMainActivity> page = LiveRoomTest.enterRoom(262, 263);
        try {
            MvpMainActivity room = page.get();
            server.stop();
            room.findViewById(R.id.btnInput).performClick();
            room.findViewById(R.id.chat_send_button).performClick();
            assertTrue(room.findViewById(R.id.chat_send_input).isShown());
            ((EditText) room.findViewById(R.id.chat_send_input)).setText("在吗");
            room.findViewById(R.id.chat_send_button).performClick();
            await(() -> "发送失败".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
            assertEquals(0, ((RecyclerView) room.findViewById(R.id.chat_message_list)).getAdapter().getItemCount());
        } finally {
            page.destroy();
        }
    }

    /** A chat bar that raises the hand on its hot-word tap, with the room's own button icons. */
    @Test
    public void theHandsUpBarRaisesTheHandAndWaitsThreeSecondsOnItsFilledButtons() throws Exception {
        LiveBaseActivity activity = Robolectric.buildActivity(LiveBaseActivity.class).setup().get();
        Data data = new Data();
        ChatPluginComponent bar = new ChatPluginComponent(activity, R.layout.hx_chat_plugin_container, true);
        activity.setContentView(bar);
        bar.bind(new BaseInteractChatPlugin(activity, data, data));
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup holder = bar.findViewById(R.id.fl_sent_text_icon);
        View icon = holder.getChildAt(0);
        View loading = holder.getChildAt(1);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, icon.getLayoutParams().width);
        assertTrue(holder.getWidth() > 0);
        assertEquals((int) (holder.getWidth() * 0.823529f) + 1, loading.getLayoutParams().width);

        bar.findViewById(R.id.fl_send_text).performClick();
        await(() -> chat("5").size() == 1);
        assertEquals(4, chat("5").get(0).getAsJsonObject().get("msgType").getAsInt());
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertFalse(bar.findViewById(R.id.fl_send_text).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, loading.getVisibility());
        assertTrue(bar.findViewById(R.id.fl_send_text).isEnabled());
    }

    private static final class Data implements IChatRequestData, IChatControlView {
        public long getLessonId() { return 5; }
        public long getCourseId() { return 4; }
        public long getLiveRoomId() { return 3; }
        public String getPathInfo() { return ""; }
        public List<HotChatModel> getHotWords() { return Collections.emptyList(); }
        public int configEditButtonRes() { return R.drawable.mvp_interact_edit; }
        public int configHotWordButtonRes() { return R.drawable.mvp_interact_hotword; }
        public ViewGroup getPopContainer() { return null; }
        public void showMessage(com.baidu.homework.common.net.model.v1.ChatMsgInfo message) { }
    }
}
