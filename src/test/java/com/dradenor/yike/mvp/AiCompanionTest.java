package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.baidu.homework.activity.user.LoginFlowTest;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.livecommon.baseroom.flow.cache.PreloadingCache;
import com.baidu.homework.livecommon.baseroom.model.TeachingPreloading;
import com.dradenor.annotation.WebActionContainer;
import com.dradenor.lcs.LongConnection;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;
import com.dradenor.yike.mvp.plugin.aibanxue.view.AiBxGimmeFiveView;
import com.dradenor.yike.mvp.plugin.aibanxue.view.AiBxMultiInactiveView;
import com.dradenor.yike.mvp.plugin.aibanxue.view.AiBxSummaryView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The room's AI companion, created with the room and driven by the courseware's results and its signal. */
@RunWith(RobolectricTestRunner.class)
public class AiCompanionTest {
    private static final String CONFIG = "{\"pre\":{\"gimmeFive\":{\"valid\":1}},\"inclass\":{\"leaveSeat\":{\"valid\":1}}}";

    /** The lesson's preloaded companion config, as the room entry keeps it. */
    private static void preload(long courseId, long lessonId) {
        TeachingPreloading preloading = new TeachingPreloading();
        preloading.AIAccompany.config.data = CONFIG;
        PreloadingCache.getInstance().putValue(courseId, lessonId, preloading);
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
        preload(61, 71);
        MvpMainActivity room = LiveRoomTest.enterRoom(61, 71).get();
        remind(room, "积极参与答题哦~");
        AiBxMultiInactiveView tip = find(room, AiBxMultiInactiveView.class);
        assertEquals("积极参与答题哦~", tip.getText());
        remind(room, "second");
        assertEquals("积极参与答题哦~", find(room, AiBxMultiInactiveView.class).getText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(find(room, AiBxMultiInactiveView.class));
        remind(room, "");
        assertEquals("积极参与答题哦~", find(room, AiBxMultiInactiveView.class).getText());

        MvpMainActivity unset = LiveRoomTest.enterRoom(62, 72).get();
        remind(unset, "x");
        assertNull(find(unset, AiBxMultiInactiveView.class));
    }

    @Test
    public void theSummarySignalShowsTheLessonsSummaryThenTheHighFive() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        try {
            preload(63, 6348);
            MvpMainActivity room = LiveRoomTest.enterRoom(63, 6348).get();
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
        } finally {
            System.clearProperty(HostResolver.PROPERTY);
            server.stop();
        }
    }
}
