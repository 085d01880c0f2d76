package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.livecommon.sell.PluginLayoutProvider;
import com.baidu.homework.livecommon.sell.SellBubblePlugin;
import com.baidu.homework.livecommon.sellcountdown.CountDownCallback;
import com.baidu.homework.livecommon.sellcountdown.CountDownConfig;
import com.baidu.homework.livecommon.sellcountdown.CountDownTimer;
import com.baidu.homework.livecommon.sellcountdown.SellCountDownPlugin;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

/** A trial lesson's sell bubble and free-time countdown in the room's corner, arbitrated by the ObserverHub. */
@RunWith(RobolectricTestRunner.class)
public class SellPluginsTest {

    private static CountDownConfig config(MvpMainActivity room, long duration, long elapsed) {
        CountDownConfig c = new CountDownConfig();
        c.host = room;
        c.courseId = 140;
        c.lessonId = 1401;
        c.duration = duration;
        c.elapsed = elapsed;
        c.url = "https://pay.example/buy";
        return c;
    }

    private static CountDownCallback callback(ViewGroup corner, CountDownConfig c, AtomicBoolean payed) {
        return new CountDownCallback() {
            public CountDownTimer initTimer() {
                return new CountDownTimer(c.courseId, c.lessonId, c.duration, c.elapsed);
            }

            public ViewGroup getParentView() {
                return corner;
            }

            public boolean isControlbarShowing() {
                return false;
            }

            public void onLessonPayed() {
                payed.set(true);
            }

            public void onCountEnd() {
            }
        };
    }

    @Test
    public void theCountdownPushesTheBubbleAsideTicksAndChecksThePurchaseOnReturn() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        ActivityController<MvpMainActivity> controller = LiveRoomTest.enterRoom(140, 1401);
        try {
            MvpMainActivity room = controller.get();
            FrameLayout corner = new FrameLayout(room);
            room.addContentView(corner, new ViewGroup.LayoutParams(-1, -1));
            SellBubblePlugin bubble = new SellBubblePlugin(room, 1401, 140, 0, "https://pay.example/recommend",
                    new PluginLayoutProvider() {
                        public ViewGroup getRecommendParentView() {
                            return corner;
                        }

                        public ViewGroup getBubbleParentView() {
                            return corner;
                        }

                        public boolean isControlbarShowing() {
                            return false;
                        }
                    });
            View entrance = corner.getChildAt(1);
            assertEquals(View.VISIBLE, entrance.getVisibility());

            CountDownConfig c = config(room, 600, 400);
            AtomicBoolean payed = new AtomicBoolean();
            new SellCountDownPlugin(c, callback(corner, c, payed));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, entrance.getVisibility());
            TextView left = room.findViewById(R.id.tv_countdown);
            assertEquals("试看剩余 03:20", left.getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("试看剩余 03:19", left.getText().toString());
            assertEquals(401, CountDownTimer.readRecordedTime(140, 1401));

            room.findViewById(R.id.tv_click).performClick();
            android.content.Intent buy = shadowOf(room).getNextStartedActivity();
            assertTrue(buy.toUri(0), buy.toUri(0).contains("lastfrom%3Dzyb_kzyx_ptzb4_140_1401"));
            controller.pause().resume();
            com.baidu.homework.activity.user.LoginFlowTest.await(payed::get);
            assertEquals("1401", server.last("/course/lesson/stulessoncheck").params.get("lessonId"));
        } finally {
            controller.pause().stop().destroy();
            System.clearProperty(HostResolver.PROPERTY);
            server.stop();
        }
    }

    @Test
    public void aReturningStudentGoesOnFromTheRecordedTimeWithoutTheFreePreviewBanner() {
        ActivityController<MvpMainActivity> controller = LiveRoomTest.enterRoom(141, 1411);
        try {
            MvpMainActivity room = controller.get();
            FrameLayout corner = new FrameLayout(room);
            room.addContentView(corner, new ViewGroup.LayoutParams(-1, -1));
            CountDownConfig first = config(room, 600, 340);
            first.courseId = 141;
            first.lessonId = 1411;
            new SellCountDownPlugin(first, callback(corner, first, new AtomicBoolean()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            corner.removeAllViews();
            CountDownConfig again = config(room, 600, 0);
            again.courseId = 141;
            again.lessonId = 1411;
            new SellCountDownPlugin(again, callback(corner, again, new AtomicBoolean()));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("试看剩余 04:19", ((TextView) corner.findViewById(R.id.tv_countdown)).getText().toString());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
