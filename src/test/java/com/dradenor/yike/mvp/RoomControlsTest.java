package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.activity.user.LoginFlowTest;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.landpage.LandPageRouter;
import com.baidu.homework.livecommon.baseroom.model.TeachingPreloading;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;
import com.dradenor.yike.mvp.plugin.aibanxue.AiBxPreActivity;
import com.dradenor.yike.mvp.plugin.permission.PermissionActivity;
import com.dradenor.yike.mvp.view.BaseVideoAvatarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The room's controls: the entry's permission page (then the companion's pre-class page or the room), the network tip, the control bar. */
@RunWith(RobolectricTestRunner.class)
public class RoomControlsTest {

    @Test
    public void withoutCameraAndMicTheEntryAsksFirstThenEntersTheRoom() throws Exception {
        ActivityController<PermissionActivity> page = grantOnTheCheckPage(71, 81, null);
        Intent room = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(MvpMainActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(81, ((com.dradenor.yike.mvp.data.MvpData) room.getSerializableExtra(MvpMainActivity.INPUT_MVP_DATA)).lessonId);
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void afterTheGrantALessonWithTheCompanionOpensItsPreClassPageThenTheRoom() throws Exception {
        ActivityController<PermissionActivity> page = grantOnTheCheckPage(73, 83, "{\"pre\":{\"iceBreak\":{\"valid\":1}}}");
        Intent next = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(AiBxPreActivity.class.getName(), next.getComponent().getClassName());
        AiBxPreActivity pre = Robolectric.buildActivity(AiBxPreActivity.class, next).setup().get();
        assertEquals("你好，我是你的AI学伴，这节课我陪你一起学！", ((TextView) pre.findViewById(R.id.tv_ai_bx_pre_text)).getText().toString());
        pre.findViewById(R.id.tv_next).performClick();
        Intent room = shadowOf(pre).getNextStartedActivity();
        assertEquals(MvpMainActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(83, ((com.dradenor.yike.mvp.data.MvpData) room.getSerializableExtra(MvpMainActivity.INPUT_MVP_DATA)).lessonId);
    }

    /** The room link without camera and microphone, the lesson's companion config on the server where given: its check page, granted. */
    private static ActivityController<PermissionActivity> grantOnTheCheckPage(long courseId, long lessonId, String companion) throws Exception {
        Thread.sleep(850);
        LiveUserInfo user = new LiveUserInfo();
        user.uid = 7;
        LoginManager.getInstance().saveUserInfo(user);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StubServer server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        if (companion != null) {
            TeachingPreloading preloading = new TeachingPreloading();
            preloading.AIAccompany.config.data = companion;
            preloading.AIAccompany.resource = new TeachingPreloading.AIAccompany.AIResource();
            LiveRoomTest.seedRoom(server, lessonId, "preloading", preloading);
        }
        try {
            LandPageRouter.open(host, "approuter://www.learnapp.example/live/native/room/video?courseId=" + courseId + "&lessonId=" + lessonId);
            LoginFlowTest.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        } finally {
            System.clearProperty(HostResolver.PROPERTY);
            server.stop();
        }
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<PermissionActivity> page = Robolectric.buildActivity(PermissionActivity.class, next).setup();
        android.widget.Button grant = findButton(page.get().findViewById(R.id.mvp_fragment_permission_view));
        grant.performClick();
        assertEquals(2, shadowOf(page.get()).getLastRequestedPermission().requestedPermissions.length);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        page.pause().resume();
        return page;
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
        ActivityController<MvpMainActivity> page = LiveRoomTest.enterRoom(102, 112);
        try {
            MvpMainActivity room = page.get();
            TextView ping = room.findViewById(R.id.tv_net_ping_tips);
            ConnectivityManager cm = (ConnectivityManager) room.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals("无网络", ping.getText().toString());
            assertTrue(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());
        } finally {
            page.destroy();
        }
    }

    /** The view of that id in the last window added that holds one (a popup's). */
    @SuppressWarnings("unchecked")
    public static android.view.View inWindows(int id) throws Exception {
        Object global = org.robolectric.util.ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
        java.util.List<android.view.View> views = org.robolectric.util.ReflectionHelpers.getField(global, "mViews");
        for (int i = views.size() - 1; i >= 0; i--) {
            android.view.View found = views.get(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no window shows " + id);
    }

    private static void tap(Activity room, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        room.getWindow().getCallback().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        room.getWindow().getCallback().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "land") // the room's orientation
    public void aTapOnTheRoomShowsTheControlBarWhoseFastModeIsToldToTheAiDetection() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        ActivityController<MvpMainActivity> page = LiveRoomTest.enterRoom(103, 113);
        try {
            MvpMainActivity room = page.get();
            android.view.View bar = ((android.view.View) room.findViewById(R.id.ll_control_bar_top_layout).getParent());
            assertEquals(android.view.View.GONE, bar.getVisibility());
            tap(room, 300, 300);
            assertEquals(android.view.View.VISIBLE, bar.getVisibility());
            // the landscape room has no title bar, the tutor's state and the group title have their own places,
            // and the bar is over the group rows of students' boxes
            assertNull(room.findViewById(R.id.title_bar));
            java.util.ArrayList<android.view.View> tutor = new java.util.ArrayList<>(), title = new java.util.ArrayList<>();
            room.findViewById(R.id.fragment_mvp_in_class_user).findViewsWithText(tutor, "辅导老师", android.view.View.FIND_VIEWS_WITH_TEXT);
            room.findViewById(R.id.fragment_mvp_in_class_user).findViewsWithText(title, "我的小组", android.view.View.FIND_VIEWS_WITH_TEXT);
            Rect tutorRect = new Rect(), titleRect = new Rect();
            assertTrue(tutor.get(0).getGlobalVisibleRect(tutorRect) && title.get(0).getGlobalVisibleRect(titleRect));
            assertFalse(Rect.intersects(tutorRect, titleRect));
            ViewGroup roomView = (ViewGroup) bar.getParent();
            for (int i = roomView.indexOfChild(bar) + 1; i < roomView.getChildCount(); i++) {
                assertFalse(roomView.getChildAt(i) instanceof LinearLayout && ((LinearLayout) roomView.getChildAt(i)).getChildAt(0) instanceof BaseVideoAvatarView);
            }

            room.findViewById(R.id.iv_fastmode).performClick();
            assertEquals("已开启极速模式", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            com.baidu.homework.activity.user.LoginFlowTest.await(() -> server.store().has("aidetect"));
            assertEquals("[{\"type\":1,\"value\":\"1\"}]", server.store().getAsJsonObject("aidetect").get("113").getAsString());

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

    @Test
    public void theBarsLabelTakesThePictureOfTheMomentUploadsItAndListsIt() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        server.store().getAsJsonObject("user").addProperty("current", 10001);
        ActivityController<MvpMainActivity> page = LiveRoomTest.enterRoom(105, 115);
        try {
            MvpMainActivity room = page.get();
            tap(room, 300, 300);
            room.findViewById(R.id.img_do_label_tag).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            inWindows(R.id.ll_live_live_lesson_label_important).performClick();
            com.baidu.homework.activity.user.LoginFlowTest.await(() -> server.store().has("videosign"));
            com.google.gson.JsonObject label = server.store().getAsJsonObject("videosign").getAsJsonArray("115").get(0).getAsJsonObject();
            assertEquals("重点", label.get("title").getAsString());
            assertTrue(label.getAsJsonObject("pictures").get("pid").getAsString().startsWith("pic"));

            room.findViewById(R.id.tv_key_label_list).performClick();
            com.baidu.homework.activity.user.LoginFlowTest.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                    && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_playback_sign_content) != null);
            TextView title = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_playback_sign_content);
            assertEquals("重点", title.getText().toString());
        } finally {
            page.destroy();
            System.clearProperty(HostResolver.PROPERTY);
            server.stop();
        }
    }

    @Test
    public void theNetworkTipBandsTheRoundTripAndKeepsItsLastStateOnAnUnmeasuredReport() {
        ActivityController<MvpMainActivity> page = Robolectric.buildActivity(MvpMainActivity.class, LiveRoomTest.roomIntent(106, 116)).setup();
        try {
            MvpMainActivity room = page.get();
            android.widget.FrameLayout corner = new android.widget.FrameLayout(room);
            com.dradenor.yike.mvp.plugin.net.NetTipPlugin tip = new com.dradenor.yike.mvp.plugin.net.NetTipPlugin(
                    new com.dradenor.yike.mvp.plugin.net.input.NetTipsInfo(room), () -> corner);
            TextView ping = corner.findViewById(R.id.tv_net_ping_tips);
            tip.notifyReport(new com.syronix.player.stream.report.StreamReport(399));
            assertEquals(">200ms", ping.getText().toString());
            assertEquals(android.view.View.VISIBLE, corner.getChildAt(0).getVisibility());
            tip.notifyReport(new com.syronix.player.stream.report.StreamReport(400));
            assertEquals(">400ms", ping.getText().toString());
            tip.notifyReport(new com.syronix.player.stream.report.StreamReport(0));
            assertEquals(">400ms", ping.getText().toString());
            tip.notifyReport(new com.syronix.player.stream.report.StreamReport(199));
            assertEquals("<200ms", ping.getText().toString());
        } finally {
            page.destroy();
        }
    }
}
