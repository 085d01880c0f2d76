package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dradenor.yayaxiezi.R;
import com.dradenor.yike.mvp.box.view.BoxView;
import com.dradenor.yike.mvp.container.test.TestFragment;
import com.dradenor.yike.mvp.commoninteract.type.CloseFrom;
import com.dradenor.yike.mvp.commoninteract.type.InteractResultPopFrom;
import com.dradenor.yike.mvp.commoninteract.view.AbsCommonInteractView;
import com.dradenor.yike.mvp.commoninteract.view.VoteResultView;
import com.syronix.plugin.model.H5PluginData;
import org.json.JSONObject;
import java.util.ArrayList;
import java.util.List;
import com.dradenor.yike.mvp.container.test.ViewTestActivity;
import android.widget.EditText;
import com.dradenor.yike.mvp.mix.service.gesture.view.GestureTopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The room's views that nothing of this version opens (the treasure box's action class, the gesture
 * service and a link to the container test page are not in the tree), so each test opens its own.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomViewsTest {

    @Test
    public void anOpenedBoxShowsItsRewardsThenCountsDownAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BoxView box = new BoxView(activity);
        AtomicInteger taps = new AtomicInteger();
        AtomicInteger closed = new AtomicInteger();
        box.setListener(v -> taps.incrementAndGet(), d -> closed.incrementAndGet());
        box.showBox();
        box.findViewById(R.id.boxOpenNormal).performClick();
        assertEquals(0, taps.get());

        box.showResult(3, 0);
        assertEquals("+3", ((TextView) box.findViewById(R.id.tvFish)).getText().toString());
        assertEquals(View.GONE, box.findViewById(R.id.tvScore).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals("5s", ((TextView) box.findViewById(R.id.tvCountDown)).getText().toString());
        assertTrue(box.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertFalse(box.isShowing());
        assertEquals(1, closed.get());
    }

    @Test
    public void aSlideChangesTheVolumeAndBrightnessAndShowsTheBarAWhile() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        GestureTopView gestures = new GestureTopView(activity, container);
        AudioManager audio = (AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);

        gestures.volumeChange(1.5f);
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        View bar = container.findViewById(R.id.volume_progress_layout);
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(View.GONE, bar.getVisibility());

        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 51);
        gestures.brightnessChange(0.3f);
        assertEquals(0.5f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        gestures.brightnessChange(-2f);
        assertEquals(0f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void theContainerTestPageHidesAndReordersItsLayers() {
        ViewTestActivity page = Robolectric.buildActivity(ViewTestActivity.class).setup().get();
        ViewGroup first = page.findViewById(R.id.ll_view_test_btn_list1);
        first.getChildAt(0).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.fl_layout1).getVisibility());
        ViewGroup third = page.findViewById(R.id.ll_view_test_btn_list3);
        third.getChildAt(2).performClick();
        ViewGroup root = page.findViewById(R.id.fl_layout_root);
        assertEquals(page.findViewById(R.id.fl_layout1), root.getChildAt(5));
    }

    @Test
    public void theDebugPackagePageKeepsEachTypedUrl() {
        ViewTestActivity host = Robolectric.buildActivity(ViewTestActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TestFragment(), "a").commitNow();
        ViewGroup rows = host.findViewById(R.id.index_test_root);
        ((EditText) rows.getChildAt(0).findViewById(R.id.ed_test_fragment)).setText("https://pkg.example/h5.zip");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TestFragment(), "b").commitNow();
        ViewGroup again = host.getSupportFragmentManager().findFragmentByTag("b").getView().findViewById(R.id.index_test_root);
        assertEquals("https://pkg.example/h5.zip", ((EditText) again.getChildAt(0).findViewById(R.id.ed_test_fragment)).getText().toString());
        assertEquals(11, again.getChildCount());
    }

    @Test
    public void theVoteResultShowsEachOptionsShareInKeyOrderAndReportsItsClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        List<String> heard = new ArrayList<>();
        AbsCommonInteractView.ExtraData mine = new AbsCommonInteractView.ExtraData();
        mine.myAnswer = "AB";
        H5PluginData data = new H5PluginData();
        data.data = "{\"data\":{\"percent\":{\"B\":30,\"A\":70}}}";
        VoteResultView vote = new VoteResultView();
        assertTrue(vote.show(container, null, data, mine, new AbsCommonInteractView.ActionListener() {
            public void onAction(String action, JSONObject params, InteractResultPopFrom from) {
                heard.add(from.name());
            }

            public void onClose(CloseFrom from) {
                heard.add(from.name());
            }
        }));
        assertEquals("我的选项：A、B", ((TextView) container.findViewById(R.id.txt_my_answers)).getText().toString());
        ViewGroup items = container.findViewById(R.id.layout_vote_result_item);
        assertEquals("A", ((TextView) items.getChildAt(0).findViewById(R.id.txt_interact_vote_result_choice)).getText().toString());
        assertEquals("70%", ((TextView) items.getChildAt(0).findViewById(R.id.txt_interact_vote_result_progress)).getText().toString());
        assertFalse(vote.update(data));
        data.data = "{\"data\":{\"percent\":{\"A\":40,\"B\":60}}}";
        assertTrue(vote.update(data));
        assertEquals("60%", ((TextView) items.getChildAt(1).findViewById(R.id.txt_interact_vote_result_progress)).getText().toString());

        container.findViewById(R.id.img_interact_vote_close).performClick();
        assertEquals("[Other, ACTIVE_CLOSE]", heard.toString());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void theHalfChatListTagsTeacherAndSelfAndNamesOtherStudents() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(activity);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
        com.dradenor.yike.mvp.chat.half.HalfChatMessageAdapter adapter = new com.dradenor.yike.mvp.chat.half.HalfChatMessageAdapter(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        long me = com.baidu.homework.livecommon.LiveApp.getInstance().getUserId();
        String[][] sent = {{"1", "9", "start"}, {"0", String.valueOf(me), "hi"}, {"0", String.valueOf(me + 1), "ok"}};
        for (String[] m : sent) {
            adapter.addMessage(com.baidu.homework.common.net.model.v1.ChatMsgInfo.fromSignal(new JSONObject()
                    .put("attrType", Integer.parseInt(m[0])).put("sendUid", Long.parseLong(m[1])).put("sendName", "Li").put("sendContent", m[2])));
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 800);
        String[] shown = {"[老师]start", "[我]hi", "Li：ok"};
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i], ((TextView) list.getChildAt(i).findViewById(R.id.tv_hx_chat_item_content)).getText().toString());
        }
    }

    @Test
    public void theChatBarOpensTheSendViewOrRaisesTheHandAndIgnoresTapsWhileRecording() {
        androidx.fragment.app.FragmentActivity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        com.dradenor.yike.mvp.chat.components.ChatPluginComponent bar =
                new com.dradenor.yike.mvp.chat.components.ChatPluginComponent(activity, R.layout.mix_chat_plugin_container, true);
        bar.bind(new com.dradenor.yike.mvp.plugin.plugin.interactchat.delegate.ChatPluginDelegate() {
            public void addInteractEditButton(ViewGroup g, View v) { calls.add("edit button"); }
            public void addInteractHotWordButton(ViewGroup g, View v) { calls.add("hot word button"); }
            public void showHandsUp() { calls.add("hands up"); }
            public void showHotChatView(View v) { calls.add("hot words"); }
            public void showSendView(ViewGroup v) { calls.add("send"); }
        });
        bar.findViewById(R.id.fl_send_text).performClick();
        bar.findViewById(R.id.fl_send_edit).performClick();
        com.syronix.model.RecordVideoViewModel.getInstance(activity).getRecordingState().setValue(true);
        bar.findViewById(R.id.fl_send_edit).performClick();
        assertEquals(List.of("edit button", "hot word button", "hands up", "send"), calls);
    }
}
