package com.syronix.airclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.baidu.homework.activity.user.LoginFlowTest;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.livecommon.helper.KeyboardHeightHelper;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;
import com.syronix.airclass.live.progresstrack.ProgressTracker;
import com.syronix.widget.CacheHybridWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The class-room services outside the room: the keyboard height action and watch progress. */
@RunWith(RobolectricTestRunner.class)
public class ClassRoomServicesTest {

    @Test
    public void theKeyboardLiftsThePageByWhatItCoversBeyondTheAllowedHeight() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        CacheHybridWebView web = new CacheHybridWebView(page);
        page.setContentView(web);
        web.handleAction("liveKeyBoardHideHeight", "{\"cover_height\":100}", "cb");
        KeyboardHeightHelper keyboard = (KeyboardHeightHelper) web.getTag(R.id.live_keyboard_tag);
        keyboard.onKeyboardChanged(true, 700, 1920);
        assertEquals(-600f, web.getTranslationY(), 0);
        web.handleAction("liveKeyBoardHideHeight", "{\"cover_height\":900}", "cb");
        assertEquals(0f, web.getTranslationY(), 0);
        web.handleAction("liveKeyBoardHideHeight", "{\"cover_height\":0,\"adjust\":false}", "cb");
        assertEquals(0f, web.getTranslationY(), 0);
    }

    @Test
    public void watchedSegmentsAreReportedWhenTheLessonPageGoesAway() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        try {
            ActivityController<Activity> lesson = Robolectric.buildActivity(Activity.class).setup();
            ProgressTracker tracker = new ProgressTracker();
            tracker.init(lesson.get(), "", 7, 88, 9);
            tracker.onPositionChanged(30, 1200);
            tracker.onPositionChanged(90, 1200);
            tracker.onSeek(-1, 300, "进度条");
            tracker.onPositionChanged(1000, 1200);
            tracker.onSeek(-1, 1000, "进度条");
            tracker.onPositionChanged(1100, 1200);
            lesson.pause();
            LoginFlowTest.await(() -> server.store().getAsJsonObject("airclass").getAsJsonObject("progress").has("88")
                    && tracker.getSegments().isEmpty());
            // [300,1000] is longer than 10 minutes and is dropped
            assertEquals("[[30,90],[1000,1100]]",
                    server.store().getAsJsonObject("airclass").getAsJsonObject("progress").get("88").toString());
            assertTrue(tracker.getSegments().isEmpty());
        } finally {
            System.clearProperty(HostResolver.PROPERTY);
            server.stop();
        }
    }
}
