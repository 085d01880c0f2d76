package com.dradenor.yike.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.homework.activity.live.web.LiveCacheHybridActivity;
import com.baidu.homework.activity.user.LoginFlowTest;
import com.baidu.homework.base.HostResolver;
import com.dradenor.lcs.LongConnection;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;
import com.syronix.airclass.live.plugin.livetest.live.result.AnswerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The room's in-class test: its entry with the time left, the test page, the answer sheet and the end. */
@RunWith(RobolectricTestRunner.class)
public class ClassRoomLiveTestTest {

    private static void signal(String body) {
        signal(86, body);
    }

    private static void signal(long lessonId, String body) {
        assertEquals(1, LongConnection.publish(lessonId, 31044, body));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTestShowsItsEntryOpensItsPageAndItsResultShowsTheAnswers() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        ActivityController<MvpMainActivity> page = LiveRoomTest.enterRoom(76, 86);
        try {
            MvpMainActivity room = page.get();
            long now = System.currentTimeMillis() / 1000;
            signal("{\"status\":1,\"testId\":\"t31\",\"url\":\"https://www.learnapp.example/test.html?id=t31\",\"startTime\":"
                    + (now - 10) + ",\"duration\":600}");
            String left = ((TextView) room.findViewById(R.id.live_in_class_test_start_answer_view)).getText().toString();
            assertEquals(true, left.equals("09:50") || left.equals("09:49"));
            room.findViewById(R.id.move_main_container).performClick();
            Intent test = shadowOf(room).getNextStartedActivity();
            assertNotNull(test);
            assertEquals(true, test.toUri(0).contains("test.html"));
            // the test page hears the collect signal: it runs the page's hand-in script
            assertEquals(LiveCacheHybridActivity.class.getName(), test.getComponent().getClassName());
            ActivityController<LiveCacheHybridActivity> testPage = Robolectric.buildActivity(LiveCacheHybridActivity.class, test).setup();
            signal("{\"status\":2,\"testId\":\"t31\"}");
            assertEquals("javascript:if(window&&window.noticeSubmitClassTest){window.noticeSubmitClassTest()}void(0);",
                    shadowOf(testPage.get().getHybridWebView()).getLastLoadedUrl());
            testPage.destroy();

            signal("{\"status\":3,\"testId\":\"t31\"}");
            GridView answers = room.findViewById(R.id.test_answer_result_answer_container);
            LoginFlowTest.await(() -> answers.getAdapter().getCount() == 2);
            AnswerItem second = (AnswerItem) answers.getAdapter().getItem(1);
            assertEquals("AC", second.answer);
            assertEquals(false, second.correct);
            room.findViewById(R.id.test_answer_result_close).performClick();
            assertNull(room.findViewById(R.id.test_answer_result_answer_container));

            signal("{\"status\":0}");
            assertNull(room.findViewById(R.id.move_main_container));
        } finally {
            page.destroy();
            System.clearProperty(HostResolver.PROPERTY);
            server.stop();
        }
    }

    @Test
    public void aTestWhosePageHasNoActivityEndsWithoutItsEntry() {
        android.widget.FrameLayout area = new android.widget.FrameLayout(org.robolectric.RuntimeEnvironment.getApplication());
        com.syronix.airclass.live.plugin.livetest.live.presenter.LiveTestPresenter test = new com.syronix.airclass.live.plugin.livetest.live.presenter.LiveTestPresenter(
                new com.syronix.airclass.live.plugin.livetest.host.ExamPageContext(null, 1, 2, com.syronix.airclass.live.plugin.base.LessonType.LIVE_LESSON),
                new com.syronix.airclass.live.plugin.livetest.host.ExamPageView(area));
        com.baidu.homework.common.net.model.v1.Lessonstatus.ExamInfo info = new com.baidu.homework.common.net.model.v1.Lessonstatus.ExamInfo();
        info.startTime = System.currentTimeMillis() / 1000;
        info.duration = 600;
        test.start(info);
        test.onDestroy();
        assertEquals(android.view.View.GONE, area.getVisibility());
    }

    /** Opens the started test's page and collects its papers: the page's last load is the collect script. */
    private static String collectedPage(MvpMainActivity room, String testId) {
        long now = System.currentTimeMillis() / 1000;
        signal(87, "{\"status\":1,\"testId\":\"" + testId + "\",\"url\":\"https://www.learnapp.example/test.html?id=" + testId
                + "\",\"startTime\":" + now + ",\"duration\":600}");
        room.findViewById(R.id.move_main_container).performClick();
        Intent test = shadowOf(room).getNextStartedActivity();
        ActivityController<LiveCacheHybridActivity> testPage = Robolectric.buildActivity(LiveCacheHybridActivity.class, test).setup();
        signal(87, "{\"status\":2,\"testId\":\"" + testId + "\"}");
        String last = shadowOf(testPage.get().getHybridWebView()).getLastLoadedUrl();
        testPage.destroy();
        return last;
    }

    @Test
    public void eachOfTwoTestsInARowHearsItsCollect() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        ActivityController<MvpMainActivity> page = LiveRoomTest.enterRoom(77, 87);
        try {
            String script = "javascript:if(window&&window.noticeSubmitClassTest){window.noticeSubmitClassTest()}void(0);";
            // a stray collect before any test, then two tests with no end between them
            signal(87, "{\"status\":2}");
            assertEquals(script, collectedPage(page.get(), "t41"));
            assertEquals(script, collectedPage(page.get(), "t42"));
        } finally {
            page.destroy();
            System.clearProperty(HostResolver.PROPERTY);
            server.stop();
        }
    }
}
