package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.landpage.LandPageRouter;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;
import com.dradenor.yike.mvp.plugin.permission.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The room's controls: the entry's permission page, the network tip, the control bar. */
@RunWith(RobolectricTestRunner.class)
public class RoomControlsTest {

    @Test
    public void withoutCameraAndMicTheEntryAsksFirstThenEntersTheRoom() throws Exception {
        Thread.sleep(850);
        LiveUserInfo user = new LiveUserInfo();
        user.uid = 7;
        LoginManager.getInstance().saveUserInfo(user);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LandPageRouter.open(host, "approuter://www.learnapp.example/live/native/room/video?courseId=51&lessonId=61");
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<PermissionActivity> page = Robolectric.buildActivity(PermissionActivity.class, next).setup();
        android.widget.Button grant = findButton(page.get().findViewById(R.id.mvp_fragment_permission_view));
        grant.performClick();
        assertEquals(2, shadowOf(page.get()).getLastRequestedPermission().requestedPermissions.length);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        page.pause().resume();
        Intent room = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(MvpMainActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(61, ((com.dradenor.yike.mvp.data.MvpData) room.getSerializableExtra(MvpMainActivity.INPUT_MVP_DATA)).lessonId);
        assertTrue(page.get().isFinishing());
    }

    private static android.widget.Button findButton(android.view.View v) {
        if (v instanceof android.widget.Button) {
            return (android.widget.Button) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.Button b = findButton(((android.view.ViewGroup) v).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    public void theNetworkTipTellsTheStudentWhenTheNetworkIsLost() {
        MvpMainActivity room = LiveRoomTest.enterRoom(56, 66).get();
        TextView ping = room.findViewById(R.id.tv_net_ping_tips);
        ConnectivityManager cm = (ConnectivityManager) room.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("无网络", ping.getText().toString());
        assertTrue(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    private static void tap(Activity room, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        room.getWindow().getCallback().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        room.getWindow().getCallback().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aTapOnTheRoomShowsTheControlBarWhoseFastModeIsToldToTheAiDetection() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        ActivityController<MvpMainActivity> page = LiveRoomTest.enterRoom(57, 67);
        try {
            MvpMainActivity room = page.get();
            android.view.View bar = ((android.view.View) room.findViewById(R.id.ll_control_bar_top_layout).getParent());
            assertEquals(android.view.View.GONE, bar.getVisibility());
            tap(room, 300, 300);
            assertEquals(android.view.View.VISIBLE, bar.getVisibility());

            room.findViewById(R.id.iv_fastmode).performClick();
            assertEquals("已开启极速模式", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            com.baidu.homework.activity.user.LoginFlowTest.await(() -> server.store().has("aidetect"));
            assertEquals("[{\"type\":1,\"value\":\"1\"}]", server.store().getAsJsonObject("aidetect").get("67").getAsString());

            room.findViewById(R.id.iv_only_teacher_chat).performClick();
            assertEquals("只看老师发言", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertEquals(android.view.View.GONE, bar.getVisibility());
        } finally {
            page.destroy();
            System.clearProperty(HostResolver.PROPERTY);
            server.stop();
        }
    }
}
