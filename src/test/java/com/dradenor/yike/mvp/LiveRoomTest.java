package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.homework.activity.user.LoginFlowTest;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.AppSwitchItem;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.landpage.LandPageRouter;
import com.baidu.homework.livecommon.baseroom.component.service.core.ComponentServiceManager;
import com.baidu.homework.livecommon.config.SwitchStore;
import com.baidu.homework.livecommon.config.switches.SwitchKey;
import com.baidu.homework.livecommon.event.EventType;
import com.dradenor.lcs.LongConnection;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;
import com.dradenor.yike.mvp.mix.service.assist.IAssistOnlineService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    private final java.util.List<ActivityController<MvpMainActivity>> rooms = new java.util.ArrayList<>();

    @After
    public void leaveRooms() { // at the end, so re-entries happen while the earlier room is still open
        rooms.forEach(ActivityController::destroy);
    }

    /** The route takes one tap in 800 ms of the wall clock. */
    static void pastTheTapGuard() {
        try {
            Thread.sleep(850);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the room route as a logged-in user and builds the room page it starts. */
    static ActivityController<MvpMainActivity> enterRoom(long courseId, long lessonId) {
        return Robolectric.buildActivity(MvpMainActivity.class, roomIntent(courseId, lessonId)).setup();
    }

    /** The room page that the route starts for a logged-in user. */
    static Intent roomIntent(long courseId, long lessonId) {
        Intent room = route(courseId, lessonId);
        assertEquals(MvpMainActivity.class.getName(), room.getComponent().getClassName());
        return room;
    }

    /**
     * The first page that the room route starts for a logged-in user, once the entry flow has the lesson's
     * room data from the server (a test without its own server has one for the entry). The route refuses the same
     * lesson again within 5 s (wall clock) of its last entry ("请勿重复点击", StepInfoCache, kept for the whole test
     * class), so each test enters its own lesson.
     */
    static Intent route(long courseId, long lessonId) {
        pastTheTapGuard();
        // with camera and microphone held, the entry flow skips its permission page
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        LiveUserInfo user = new LiveUserInfo();
        user.uid = 7;
        LoginManager.getInstance().saveUserInfo(user);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        StubServer server = null;
        try {
            if (System.getProperty(HostResolver.PROPERTY) == null) {
                server = StubServer.start(0);
                System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
            }
            assertTrue(LandPageRouter.open(host, "approuter://www.learnapp.example/live/native/room/video?courseId="
                    + courseId + "&lessonId=" + lessonId));
            LoginFlowTest.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            if (server != null) {
                System.clearProperty(HostResolver.PROPERTY);
                server.stop();
            }
        }
        return shadowOf(host).getNextStartedActivity();
    }

    /** Gives the server a lesson's room data part ("initroom" or "preloading") for the entry flow to load. */
    static void seedRoom(StubServer server, long lessonId, String part, Object value) {
        com.google.gson.JsonObject rooms = server.store().getAsJsonObject("room");
        if (!rooms.has("" + lessonId)) {
            rooms.add("" + lessonId, new com.google.gson.JsonObject());
        }
        rooms.getAsJsonObject("" + lessonId).add(part, new com.google.gson.Gson().toJsonTree(value));
    }

    @Test
    public void theRouteOpensTheRoomWhoseServicesTakeItsSignals() {
        ActivityController<MvpMainActivity> controller = enterRoom(4000000011L, 4000000022L);
        assertNotNull(ComponentServiceManager.getInstance().getService(IAssistOnlineService.class));
        ViewGroup user = controller.get().findViewById(R.id.fragment_mvp_in_class_user);
        TextView tutor = (TextView) user.getChildAt(0);
        assertEquals("辅导老师 离线", tutor.getText().toString());

        assertEquals(0, LongConnection.publish(23, 37011, "{\"status\":1}"));
        assertEquals(1, LongConnection.publish(4000000022L, 37011, "{\"status\":1,\"onlinePush\":\"hi\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("辅导老师 在线", tutor.getText().toString());

        controller.pause().stop().destroy();
        assertNull(ComponentServiceManager.getInstance().getService(IAssistOnlineService.class));
        assertEquals(0, LongConnection.publish(4000000022L, 37011, "{\"status\":0}"));
    }

    @Test
    public void theMemorySampleRunsOnlyWhereItsSwitchMatches() {
        rooms.add(enterRoom(15, 26));
        assertTrue(StatisticsLogger.recent().stream().noneMatch(e -> e.startsWith(EventType.wulvoznr)));
        AppSwitchItem on = new AppSwitchItem();
        on.match = 1;
        on.val = "{\"statInterval\":30}";
        SwitchStore.saveSwitch(SwitchKey.memoryStatSwitch, on);
        rooms.add(enterRoom(15, 27));
        assertEquals(1, StatisticsLogger.recent().stream().filter(e -> e.startsWith(EventType.wulvoznr)).count());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(2, StatisticsLogger.recent().stream().filter(e -> e.startsWith(EventType.wulvoznr)).count());
    }

    @Test
    public void aLowVolumeIsToldSoonAfterEntering() {
        AudioManager audio = (AudioManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        rooms.add(enterRoom(12, 90));
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("音量过小，调大一点吧", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondTapWithinFiveSecondsOrALoggedOutUserEntersNoRoom() {
        rooms.add(enterRoom(13, 24));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        pastTheTapGuard();
        LandPageRouter.open(host, "approuter://www.learnapp.example/live/native/room/video?courseId=13&lessonId=24");
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("请勿重复点击", ShadowToast.getTextOfLatestToast());

        LoginManager.getInstance().logout();
        pastTheTapGuard();
        LandPageRouter.open(host, "approuter://www.learnapp.example/live/native/room/video?courseId=14&lessonId=25");
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("用户未登录", ShadowToast.getTextOfLatestToast());
    }
}
