package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.base.HostResolver;
import com.dradenor.lcs.LongConnection;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** The voice link's bar: its signal (31066) opens it and tells who speaks; its button raises and takes back the hand. */
@RunWith(RobolectricTestRunner.class)
public class AudioMicTest {

    private static void signal(long lessonId, String body) {
        assertEquals(1, LongConnection.publish(lessonId, 31066, body));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(MvpMainActivity room, int id) {
        return ((TextView) room.findViewById(id)).getText().toString();
    }

    @Test
    public void theTeacherOpensTheLinkTheStudentRaisesTakesBackAndSpeaks() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        ActivityController<MvpMainActivity> controller = LiveRoomTest.enterRoom(234, 2341);
        try {
            MvpMainActivity room = controller.get();
            signal(2341, "{\"status\":1}");
            assertEquals("举手", text(room, R.id.tv_hand));
            assertEquals("老师正在挑选同学连麦，快举手吧", text(room, R.id.tv_tips));

            room.findViewById(R.id.ll_hand_btn).performClick();
            waitFor(() -> "取消举手".equals(text(room, R.id.tv_hand)) && room.findViewById(R.id.tv_hand).isShown());
            assertEquals("7", server.last("/elive/interact/applymic").params.get("userId"));
            room.findViewById(R.id.ll_hand_btn).performClick();
            waitFor(() -> "举手".equals(text(room, R.id.tv_hand)) && room.findViewById(R.id.tv_hand).isShown());
            assertEquals("[1]", server.store().getAsJsonObject("airclass").getAsJsonObject("cancelmic").get("7").toString());

            signal(2341, "{\"status\":3,\"uid\":8,\"uname\":\"ABCDEFGHIJ\"}");
            assertEquals("ABCDEFG... 正在连麦发言", text(room, R.id.tv_tips));
            signal(2341, "{\"status\":3,\"uid\":7,\"uname\":\"me\"}");
            assertEquals("发言中", text(room, R.id.tv_hand));
            assertEquals("你已上麦，请积极发言哦！", ShadowToast.getTextOfLatestToast());
            signal(2341, "{\"status\":4,\"uid\":7}");
            assertEquals("举手", text(room, R.id.tv_hand));
            assertEquals("连麦已结束", ShadowToast.getTextOfLatestToast());

            signal(2341, "{\"status\":0}");
            assertNull(room.findViewById(R.id.ll_hand_btn));
        } finally {
            controller.destroy();
            server.stop();
        }
    }

    @Test
    public void aFailedRaiseIsToldAndTheArrowFoldsTheBar() throws Exception {
        System.setProperty(HostResolver.PROPERTY, "http://127.0.0.1:9");
        ActivityController<MvpMainActivity> controller = LiveRoomTest.enterRoom(235, 2351);
        try {
            MvpMainActivity room = controller.get();
            signal(2351, "{\"status\":1}");
            room.findViewById(R.id.ll_hand_btn).performClick();
            assertEquals(View.VISIBLE, room.findViewById(R.id.iv_hand_loading).getVisibility());
            waitFor(() -> "举手失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, room.findViewById(R.id.iv_hand_loading).getVisibility());
            assertEquals("举手", text(room, R.id.tv_hand));

            View bar = room.findViewById(R.id.fl_layout_root);
            View arrow = room.findViewById(R.id.img_pull_down);
            ((View) arrow.getParent()).performClick();
            assertEquals(View.GONE, bar.getVisibility());
            assertEquals(View.VISIBLE, room.findViewById(R.id.img_pull_up).getVisibility());
            ((View) arrow.getParent()).performClick();
            assertEquals(View.VISIBLE, bar.getVisibility());
        } finally {
            controller.destroy();
        }
    }
}
