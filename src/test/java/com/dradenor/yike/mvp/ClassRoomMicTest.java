package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.activity.user.LoginFlowTest;
import com.baidu.homework.base.HostResolver;
import com.dradenor.lcs.LongConnection;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The room's mic: raising a hand, taking it back, and speaking, driven by the mic signals. */
@RunWith(RobolectricTestRunner.class)
public class ClassRoomMicTest {

    private static void signal(long lessonId, int sigNo, String body) {
        assertEquals(1, LongConnection.publish(lessonId, sigNo, body));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(MvpMainActivity room, int id) {
        return ((TextView) room.findViewById(id)).getText().toString();
    }

    @Test
    public void aRaisedHandGoesUpIsTakenBackAndTheMicFollowsTheTeacher() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<MvpMainActivity> page = LiveRoomTest.enterRoom(71, 81);
        try {
            MvpMainActivity room = page.get();
            signal(81, 15003, "{}");
            View hand = room.findViewById(R.id.tv_hands_up);
            assertTrue(hand.isShown());
            assertEquals("举手", text(room, R.id.tv_hands_up));
            hand.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("已举手，老师正在选同学…", text(room, R.id.tv_hands_content));
            signal(81, 15020, "{\"uid\":7,\"applyId\":42}");
            hand.performClick(); // "取消" takes the hand back
            LoginFlowTest.await(() -> server.store().getAsJsonObject("airclass").has("cancelmic"));
            assertEquals("[42]", server.store().getAsJsonObject("airclass").getAsJsonObject("cancelmic").get("7").toString());
            assertEquals("举手", text(room, R.id.tv_hands_up));

            signal(81, 15008, "{\"uid\":8,\"uname\":\"小红\"}");
            assertEquals("小红 发言中", text(room, R.id.tv_hands_content));
            signal(81, 15009, "{\"uid\":8}");
            signal(81, 15008, "{\"uid\":7,\"uname\":\"我\"}");
            assertEquals("正在连麦发言中…", text(room, R.id.tv_hands_content));
            assertEquals(View.GONE, hand.getVisibility());
            signal(81, 15009, "{\"uid\":7}");
            assertEquals("老师正在选同学上麦…", text(room, R.id.tv_hands_content));
            signal(81, 15007, "{}");
            assertEquals(false, hand.isShown());
        } finally {
            page.destroy();
            System.clearProperty(HostResolver.PROPERTY);
            server.stop();
        }
    }

    @Test
    public void theMicMembersSignalShowsTheMemberList() {
        ActivityController<MvpMainActivity> page = LiveRoomTest.enterRoom(73, 83);
        try {
            signal(83, 15011, "{\"members\":[{\"uid\":8,\"uname\":\"小红\"}]}");
            View list = page.get().findViewById(R.id.mic_member_rec_view);
            assertEquals(View.VISIBLE, ((View) list.getParent()).getVisibility());
        } finally {
            page.destroy();
        }
    }

    @Test
    public void withoutTheMicrophonePermissionATapAsksForItInstead() {
        ActivityController<MvpMainActivity> page = LiveRoomTest.enterRoom(72, 82);
        try {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
            signal(82, 15003, "{}");
            page.get().findViewById(R.id.tv_hands_up).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("无法连麦", ((TextView) dialog.findViewById(R.id.iknow_alert_dialog_title_text)).getText().toString());
            assertEquals("举手", text(page.get(), R.id.tv_hands_up));
        } finally {
            page.destroy();
        }
    }
}
