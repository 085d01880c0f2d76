package com.dradenor.yike.mvp;

import static com.baidu.homework.activity.user.LoginFlowTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.livecommon.baseroom.reentry.AutoReEntryActivity;
import com.baidu.homework.studytask.StudyContainerFragment;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yayaxiezi.R;
import com.dradenor.yike.mvp.plugin.aibanxue.AiBxPreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The study tab's 进入教室: the entry flow loads the lesson's room data and preloaded config before the room. */
@RunWith(RobolectricTestRunner.class)
public class RoomEntryDataTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        server.store().getAsJsonObject("user").addProperty("current", 10001);
        LiveUserInfo user = new LiveUserInfo();
        user.uid = 10001;
        LoginManager.getInstance().saveUserInfo(user);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        System.clearProperty(HostResolver.PROPERTY);
        server.stop();
    }

    @Test
    public void theSeededLessonOpensItsPreClassPageThenItsRoomWithTheCourseTimerHotWordsAndRoomId() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StudyContainerFragment tab = new StudyContainerFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView lessons = tab.requireView().findViewById(R.id.rvLessons);
        await(() -> lessons.getAdapter().getItemCount() > 0);
        lessons.measure(0, 0);
        lessons.layout(0, 0, 1080, 600);
        LiveRoomTest.pastTheTapGuard();
        lessons.getChildAt(0).findViewById(R.id.tvEnterOrOther).performClick();
        Activity route = Robolectric.buildActivity(AutoReEntryActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        await(() -> shadowOf(route).peekNextStartedActivity() != null);
        Intent first = shadowOf(route).getNextStartedActivity();
        assertEquals(AiBxPreActivity.class.getName(), first.getComponent().getClassName());
        AiBxPreActivity pre = Robolectric.buildActivity(AiBxPreActivity.class, first).setup().get();
        assertEquals("你好，我是你的AI学伴，这节课我陪你一起学！", ((TextView) pre.findViewById(R.id.tv_ai_bx_pre_text)).getText().toString());
        pre.findViewById(R.id.tv_next).performClick();

        ActivityController<MvpMainActivity> page = Robolectric.buildActivity(MvpMainActivity.class,
                shadowOf(pre).getNextStartedActivity()).setup();
        try {
            MvpMainActivity room = page.get();
            assertEquals(1002, ((com.dradenor.yike.mvp.data.MvpData) room.getIntent()
                    .getSerializableExtra(MvpMainActivity.INPUT_MVP_DATA)).courseId);
            long t = SystemClock.uptimeMillis(); // a tap on the room shows the control bar
            room.getWindow().getCallback().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
            room.getWindow().getCallback().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 300, 300, 0));
            assertEquals("数学暑期班第2期", ((TextView) room.findViewById(R.id.tv_control_bar_course_name)).getText().toString());
            assertTrue(((TextView) room.findViewById(R.id.tv_control_bar_course_timer)).getText().toString().matches("\\d{2}:\\d{2}:\\d{2}"));

            room.findViewById(R.id.frameHotWordParent).performClick();
            ViewGroup words = room.findViewById(R.id.chat_hot_word_panel);
            assertEquals(3, words.getChildCount());
            words.getChildAt(1).performClick();
            await(() -> server.last("/chat/ajax/submitmessage") != null);
            assertEquals("没听懂", server.last("/chat/ajax/submitmessage").params.get("content"));
            assertEquals("85002", server.last("/chat/ajax/submitmessage").params.get("liveRoomId"));
        } finally {
            page.destroy();
        }
    }
}
