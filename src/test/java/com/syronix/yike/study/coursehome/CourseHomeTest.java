package com.syronix.yike.study.coursehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.activity.live.web.deer.LiveWebActivity;
import com.baidu.homework.common.login.LoginManager;
import com.dradenor.stubserver.StubServer;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.service.CourseHomeServiceImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** The course home service opens a course's home, which shows its info, teachers, buttons and lesson sections. */
@RunWith(RobolectricTestRunner.class)
public class CourseHomeTest {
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
        // the tap guard's last tap is static, and the next test's clock starts again
        org.robolectric.util.ReflectionHelpers.setStaticField(com.baidu.homework.livecommon.util.ClickUtil.class, "lastClick", -500L);
        System.clearProperty(HostResolver.PROPERTY);
        LoginManager.getInstance().logout();
        server.stop();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static CourseHomeActivity open(long courseId) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new CourseHomeServiceImpl().invokeService(host, Uri.parse("approuter://www.learnapp.example/live/native/coursehome?courseId=" + courseId));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CourseHomeActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(CourseHomeActivity.class, started).setup().get();
    }

    @Test
    public void courseHomeShowsTheCourseTeachersAndSections() throws Exception {
        CourseHomeActivity home = open(1002);
        waitFor(() -> {
            RecyclerView sections = home.findViewById(R.id.recycler_view);
            return sections != null && sections.getAdapter() != null && sections.getAdapter().getItemCount() >= 1;
        });
        assertEquals("数学暑期班第2期", ((TextView) home.findViewById(R.id.tv_course_name)).getText().toString());
        assertEquals("李老师", ((TextView) home.findViewById(R.id.tv_teacher_name)).getText().toString());
        assertEquals("每周二、周五 18:30", ((TextView) home.findViewById(R.id.tv_sub_title)).getText().toString());
        assertEquals("刘老师", ((TextView) home.findViewById(R.id.tv_assist_teacher_name)).getText().toString());
        // the lesson on now shows its 进入教室 button in a visible colour
        waitFor(() -> home.findViewById(R.id.tv_expand_major_right_entrance) != null);
        TextView enter = home.findViewById(R.id.tv_expand_major_right_entrance);
        assertEquals("进入教室", enter.getText().toString());
        assertTrue(android.graphics.Color.alpha(enter.getCurrentTextColor()) > 0);
        assertEquals("1002", server.last("/study/course/preview").params.get("courseId"));
        assertTrue(com.baidu.homework.common.statistics.StatisticsLogger.recent().stream().anyMatch(e -> e.startsWith("GUG_004 [loadingresult, 1")));
    }

    /** The seed's 学习报告 and 客服 links open in the app's web page. */
    @Test
    public void theReportAndServiceButtonsOpenTheirPages() throws Exception {
        CourseHomeActivity home = open(1002);
        java.util.ArrayList<View> report = new java.util.ArrayList<>();
        waitFor(() -> {
            home.getWindow().getDecorView().findViewsWithText(report, "学习报告", View.FIND_VIEWS_WITH_TEXT);
            return !report.isEmpty();
        });
        ((View) report.get(0).getParent()).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.learnapp.example/static/study/report.html", page.getData().getQueryParameter("url"));
        home.findViewById(R.id.iv_service).performClick();
        page = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.learnapp.example/static/study/customservice.html", page.getData().getQueryParameter("url"));
    }

    @Test
    public void anUnknownCourseShowsTheErrorPage() throws Exception {
        CourseHomeActivity home = open(999);
        waitFor(() -> server.last("/study/course/preview") != null);
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        RecyclerView sections = home.findViewById(R.id.recycler_view);
        assertTrue(sections.getAdapter() == null || sections.getAdapter().getItemCount() == 0);
        assertTrue(home.findViewById(R.id.content_scroll_parent).getVisibility() != View.VISIBLE);
    }

    /** A function button that the server sends without its show flag is left out; the page still shows the others. */
    @Test
    public void aButtonWithoutItsShowFlagIsLeftOut() throws Exception {
        server.store().getAsJsonObject("study").getAsJsonObject("courseHome").getAsJsonArray("funcButtons")
                .get(1).getAsJsonObject().remove("show");
        CourseHomeActivity home = open(1002);
        java.util.ArrayList<View> report = new java.util.ArrayList<>();
        waitFor(() -> {
            home.getWindow().getDecorView().findViewsWithText(report, "学习报告", View.FIND_VIEWS_WITH_TEXT);
            return !report.isEmpty();
        });
        java.util.ArrayList<View> download = new java.util.ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(download, "资料下载", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(download.isEmpty());
    }
}
