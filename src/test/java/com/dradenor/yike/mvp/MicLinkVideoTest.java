package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.base.HostResolver;
import com.dradenor.lcs.LongConnection;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;
import com.dradenor.yike.mvp.video.MvpVideoPlayerPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The mic-link video frame: its signal (31067) opens it, its button raises the hand, the picked student's video shows. */
@RunWith(RobolectricTestRunner.class)
public class MicLinkVideoTest {

    private static void signal(long lessonId, String body) {
        assertEquals(1, LongConnection.publish(lessonId, 31067, body));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The frame's own views (other room parts use some of the same ids). */
    private static View in(MvpMainActivity room, int id) {
        View frame = (View) room.findViewById(R.id.rl_container_hidable).getParent();
        return frame.findViewById(id);
    }

    /** The picture the hand button shows. */
    private static int button(MvpMainActivity room) {
        return shadowOf(((ImageView) in(room, R.id.mic_operate_iv)).getDrawable()).getCreatedFromResId();
    }

    private static String text(MvpMainActivity room, int id) {
        return ((TextView) in(room, id)).getText().toString();
    }

    @Test
    public void theFrameRaisesTheHandAndShowsThePickedStudentsVideo() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        ActivityController<MvpMainActivity> controller = LiveRoomTest.enterRoom(236, 2361);
        try {
            MvpMainActivity room = controller.get();
            MvpVideoPlayerPresenter video = room.getController().getLivingFragment().getVideoPresenter();
            signal(2361, "{\"status\":1,\"interactId\":5,\"title\":\"视频连麦\"}");
            assertEquals("视频连麦", text(room, R.id.tv_title));
            assertEquals(View.VISIBLE, in(room, R.id.fl_bottom_containner).getVisibility());

            in(room, R.id.mic_operate_iv).performClick();
            waitFor(() -> button(room) == R.drawable.mvp_math_video_mic_cancel_raise_hand_btn);
            assertTrue(server.store().getAsJsonObject("audioMicHands").has("2361/7"));
            in(room, R.id.mic_operate_iv).performClick();
            waitFor(() -> button(room) == R.drawable.mvp_math_video_mic_raise_hand_btn);
            assertEquals("[1]", server.store().getAsJsonObject("airclass").getAsJsonObject("cancelmic").get("7").toString());

            signal(2361, "{\"status\":2,\"studentUid\":7,\"studentName\":\"小明\"}");
            assertTrue(video.isPreviewing() && video.isPublishing());
            assertTrue(((ViewGroup) in(room, R.id.fl_video_containner)).getChildAt(0) instanceof SurfaceView);
            assertEquals("小明", text(room, R.id.tv_name));
            assertFalse(in(room, R.id.mic_operate_iv).isEnabled());

            signal(2361, "{\"status\":2,\"studentUid\":8,\"studentName\":\"\"}");
            // the own box has its preview back, still running
            assertTrue(video.isPreviewing() && video.isPublishing());
            assertTrue(video.isSubscribed("8"));
            assertEquals("帮帮学员", text(room, R.id.tv_name));
            assertEquals(View.VISIBLE, in(room, R.id.tv_micing).getVisibility());

            signal(2361, "{\"status\":0}");
            assertNull(room.findViewById(R.id.rl_container_hidable));
        } finally {
            controller.destroy();
            server.stop();
        }
    }

    @Test
    public void whileAnotherStudentIsLinkedTheButtonRaisesTheHand() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        ActivityController<MvpMainActivity> controller = LiveRoomTest.enterRoom(238, 2381);
        try {
            MvpMainActivity room = controller.get();
            signal(2381, "{\"status\":1,\"interactId\":7,\"title\":\"视频连麦\"}");
            signal(2381, "{\"status\":2,\"studentUid\":8,\"studentName\":\"小红\"}");
            assertEquals(R.drawable.mvp_math_video_mic_raise_hand_btn, button(room));
            in(room, R.id.mic_operate_iv).performClick();
            waitFor(() -> button(room) == R.drawable.mvp_math_video_mic_cancel_raise_hand_btn);
            assertTrue(server.store().getAsJsonObject("audioMicHands").has("2381/7"));
        } finally {
            controller.destroy();
            server.stop();
        }
    }

    @Test
    public void withoutTheMicItAsksCountsTheRaisedHandsAndFoldsToABubble() {
        ActivityController<MvpMainActivity> controller = LiveRoomTest.enterRoom(237, 2371);
        try {
            MvpMainActivity room = controller.get();
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
            signal(2371, "{\"status\":1,\"interactId\":6,\"title\":\"视频连麦\"}");
            assertEquals(View.VISIBLE, in(room, R.id.iv_no_permisson).getVisibility());
            assertEquals(View.GONE, in(room, R.id.fl_bottom_containner).getVisibility());
            assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(room).getLastRequestedPermission().requestedPermissions[0]);
            assertEquals("- 24名同学参与举手 -", text(room, R.id.tv_tips));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            int count = Integer.parseInt(text(room, R.id.tv_tips).replaceAll("\\D", ""));
            assertTrue(count >= 27 && count <= 31);

            in(room, R.id.iv_mini_btn).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            assertEquals(View.GONE, in(room, R.id.rl_container_hidable).getVisibility());
        } finally {
            controller.destroy();
        }
    }
}
