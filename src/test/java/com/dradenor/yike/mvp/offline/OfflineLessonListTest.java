package com.dradenor.yike.mvp.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.landpage.LandPageRouter;
import com.baidu.homework.livecommon.util.playback.GuardVideoInfoDispatcher;
import com.baidu.homework.livecommon.util.playback.VideoInfo;
import com.dradenor.lib_teaching_mvp_ui.R;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yike.mvp.offline.choose.OfflineLessonListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OfflineLessonListTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        server.store().getAsJsonObject("user").addProperty("current", 10001);
        LoginManager.getInstance().setUserId(42);
    }

    @After
    public void tearDown() {
        System.clearProperty(HostResolver.PROPERTY);
        LoginManager.getInstance().logout();
        server.stop();
        GuardVideoInfoDispatcher.getInstance().deleteVideos(new java.util.ArrayList<>(GuardVideoInfoDispatcher.getInstance().getVideoList()));
    }

    private OfflineLessonListActivity open(long courseId) throws Exception {
        Thread.sleep(850);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(LandPageRouter.open(host, "approuter://www.learnapp.example/live/native/offlinelessonlist?courseId=" + courseId));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(OfflineLessonListActivity.class.getName(), started.getComponent().getClassName());
        OfflineLessonListActivity page = Robolectric.buildActivity(OfflineLessonListActivity.class, started).setup().get();
        for (int i = 0; i < 300 && server.last("/study/course/preview") == null; i++) {
            Thread.sleep(10);
        }
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return page;
    }

    @Test
    public void anUnknownCourseShowsTheServersAnswerAndNoLessons() throws Exception {
        OfflineLessonListActivity page = open(999);
        RecyclerView list = page.findViewById(R.id.offline_lesson_list);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("课程不存在", ((TextView) page.findViewById(R.id.offline_lesson_empty)).getText().toString());
    }

    @Test
    public void theRouteListsTheCoursesLessonsAndQueuesTheChosenOnes() throws Exception {
        OfflineLessonListActivity page = open(1001);
        RecyclerView list = page.findViewById(R.id.offline_lesson_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("1001", server.last("/study/course/preview").params.get("courseId"));
        TextView download = page.findViewById(R.id.offline_lesson_download);
        assertFalse(download.isEnabled());

        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        ((CheckBox) list.getChildAt(1).findViewById(R.id.cbSelect)).setChecked(true);
        assertEquals("下载(1)", download.getText().toString());
        page.findViewById(R.id.offline_lesson_select_all).performClick();
        assertEquals("下载(2)", download.getText().toString());
        download.performClick();

        List<VideoInfo> queued = GuardVideoInfoDispatcher.getInstance().getVideoList();
        assertEquals(2, queued.size());
        assertFalse(queued.get(0).finished);
        assertTrue(page.isFinishing());
    }
}
