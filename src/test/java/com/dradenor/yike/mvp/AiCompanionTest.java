package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.baidu.homework.activity.user.LoginFlowTest;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.livecommon.baseroom.model.TeachingPreloading;
import com.dradenor.annotation.WebActionContainer;
import com.dradenor.lcs.LongConnection;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;
import com.dradenor.yike.mvp.plugin.aibanxue.AiBxPreActivity;
import com.dradenor.yike.mvp.plugin.aibanxue.view.AiBxGimmeFiveView;
import com.dradenor.yike.mvp.plugin.aibanxue.view.AiBxMultiInactiveView;
import com.dradenor.yike.mvp.plugin.aibanxue.view.AiBxSummaryView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The room's AI companion, created with the room and driven by the courseware's results and its signal. */
@RunWith(RobolectricTestRunner.class)
public class AiCompanionTest {
    private static final String CONFIG = "{\"pre\":{\"gimmeFive\":{\"valid\":1}},\"inclass\":{\"leaveSeat\":{\"valid\":1}}}";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
    }

    /** The lesson's companion config on the server, which the room entry loads and keeps. */
    private void preload(long lessonId, String config) {
        TeachingPreloading preloading = new TeachingPreloading();
        preloading.AIAccompany.config.data = config;
        preloading.AIAccompany.resource = new TeachingPreloading.AIAccompany.AIResource();
        LiveRoomTest.seedRoom(server, lessonId, "preloading", preloading);
    }

    private final java.util.List<ActivityController<MvpMainActivity>> rooms = new java.util.ArrayList<>();

    @After
    public void leaveRooms() { // the rooms' signal handlers are static: an open room would hear later tests' signals
        rooms.forEach(ActivityController::destroy);
        System.clearProperty(HostResolver.PROPERTY);
        server.stop();
    }

    /** The room page of a lesson whose companion config is on: its pre-class page goes on into the room at once. */
    private MvpMainActivity enterRoom(long courseId, long lessonId) {
        preload(lessonId, CONFIG);
        Activity pre = Robolectric.buildActivity(AiBxPreActivity.class, LiveRoomTest.route(courseId, lessonId)).setup().get();
        return enter(Robolectric.buildActivity(MvpMainActivity.class, shadowOf(pre).getNextStartedActivity()).setup());
    }

    private MvpMainActivity enter(ActivityController<MvpMainActivity> room) {
        rooms.add(room);
        return room.get();
    }

    private static AiBxPreActivity preClass(long courseId, long lessonId) {
        Intent intent = LiveRoomTest.route(courseId, lessonId);
        assertEquals(AiBxPreActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AiBxPreActivity.class, intent).setup().get();
    }

    private static void next(Activity page) {
        page.findViewById(R.id.tv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Before class: the ice break (once a course), the reward targets, the high five, then the room. */
    @Test
    public void theCompanionsPagesComeBeforeTheRoomOncePerCourseAndLesson() throws Exception {
        String config = "{\"pre\":{\"iceBreak\":{\"valid\":1},\"gimmeFive\":{\"valid\":1},\"rewardTarget\":{\"valid\":1,"
                + "\"rewards\":[{\"condDesc\":\"答对3道题\",\"count\":2,\"rewardTypeId\":1,\"image\":\"\"},"
                + "{\"condDesc\":\"举手2次\",\"count\":1,\"rewardTypeId\":6,\"image\":\"\"}]}}}";
        preload(74, config);
        AiBxPreActivity page = preClass(64, 74);
        assertEquals("你好，我是你的AI学伴，这节课我陪你一起学！",
                ((TextView) page.findViewById(R.id.tv_ai_bx_pre_text)).getText().toString());
        next(page);
        TextView target = page.findViewById(R.id.pag_task_item1);
        LoginFlowTest.await(() -> target.getText().length() > 0);
        assertEquals("2 2 答对3道题", target.getText().toString());
        next(page);
        assertEquals("击掌", ((TextView) page.findViewById(R.id.tv_next)).getText().toString());
        next(page);
        assertEquals(MvpMainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());

        preload(75, config);
        page = preClass(64, 75);
        assertNotNull(page.findViewById(R.id.pag_task_item1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4300));
        assertEquals("击掌", ((TextView) page.findViewById(R.id.tv_next)).getText().toString());
    }

    private static <T extends View> T find(Activity room, Class<T> type) {
        return find((ViewGroup) room.getWindow().getDecorView(), type);
    }

    private static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            T found = child instanceof ViewGroup ? find((ViewGroup) child, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void remind(Activity room, String text) throws Exception {
        WebActionContainer.newAction("corebusInteractResult").onAction(room, new JSONObject()
                .put("isInvolved", false).put("bizExtData", new JSONObject().put("aiRemind", new JSONObject()
                        .put("multiInactive", new JSONObject().put("text", text).put("num", 2)))), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
    }

    @Test
    public void theCoursewaresReminderShowsOneTipAtATimeUnderTheQuestion() throws Exception {
        MvpMainActivity room = enterRoom(61, 71);
        remind(room, "积极参与答题哦~");
        AiBxMultiInactiveView tip = find(room, AiBxMultiInactiveView.class);
        assertEquals("积极参与答题哦~", tip.getText());
        remind(room, "second");
        assertEquals("积极参与答题哦~", find(room, AiBxMultiInactiveView.class).getText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(find(room, AiBxMultiInactiveView.class));
        remind(room, "");
        assertEquals("积极参与答题哦~", find(room, AiBxMultiInactiveView.class).getText());

        MvpMainActivity unset = enter(LiveRoomTest.enterRoom(62, 72));
        remind(unset, "x");
        assertNull(find(unset, AiBxMultiInactiveView.class));
    }

    @Test
    public void twoRemindersCloseTogetherShowOneTip() throws Exception {
        MvpMainActivity room = enterRoom(69, 79);
        for (String text : new String[]{"first", "second"}) {
            WebActionContainer.newAction("corebusInteractResult").onAction(room, new JSONObject()
                    .put("isInvolved", false).put("bizExtData", new JSONObject().put("aiRemind", new JSONObject()
                            .put("multiInactive", new JSONObject().put("text", text).put("num", 2)))), null);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertEquals("second", find(room, AiBxMultiInactiveView.class).getText());
    }

    @Test
    public void theSummarySignalShowsTheLessonsSummaryThenTheHighFive() throws Exception {
        MvpMainActivity room = enterRoom(63, 6348);
        assertEquals(1, LongConnection.publish(6348, 36125, "{\"type\":1}"));
        LoginFlowTest.await(() -> find(room, AiBxSummaryView.class) != null);
        AiBxSummaryView summary = find(room, AiBxSummaryView.class);
        assertEquals(2, ((GridLayout) summary.findViewById(R.id.gl_reward)).getChildCount());
        summary.findViewById(R.id.tv_next).performClick();
        assertNull(find(room, AiBxSummaryView.class));
        AiBxGimmeFiveView five = find(room, AiBxGimmeFiveView.class);
        java.util.ArrayList<View> button = new java.util.ArrayList<>();
        five.findViewsWithText(button, "击掌", View.FIND_VIEWS_WITH_TEXT);
        button.get(0).performClick();
        assertNull(find(room, AiBxGimmeFiveView.class));
    }
}
