package com.syronix.yike.study.write;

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
import com.baidu.homework.common.login.LoginManager;
import com.dradenor.banner.Banner;
import com.dradenor.stubserver.StubServer;
import com.syronix.EFs.services.ServiceProvider;
import com.syronix.airclass.sale.R;
import com.syronix.airclass.services.in.senior.ICourseWriteService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The course switcher opens through its service on a package's courses and reloads the lessons of the course picked. */
@RunWith(RobolectricTestRunner.class)
public class CourseHomeWriteTest {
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
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The adapter's rows in a list that fills the host, laid out at 600 x 2000. */
    private static RecyclerView showList(FragmentActivity host, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        layOut(list);
        return list;
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 2000);
    }

    private static CourseHomeWriteActivity open(String query) {
        return open(query, CourseHomeWriteActivity.class);
    }

    private static CourseHomeWriteActivity open(String query, Class<? extends CourseHomeWriteActivity> screen) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceProvider.getService(ICourseWriteService.class).invokeService(host,
                Uri.parse("approuter://www.learnapp.example/live/native/coursewrite?" + query));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private String shownCourseName(CourseHomeWriteActivity page) {
        return ((TextView) page.findViewById(R.id.tv_course_name)).getText().toString();
    }

    @Test
    public void showsThePackagesCoursesAndReloadsTheCoursePicked() throws Exception {
        CourseHomeWriteActivity page = open("courseId=1002&packageId=7");
        waitFor(() -> "数学暑期班第2期".equals(shownCourseName(page)));
        assertEquals("7", server.last("/study/package/courselist").params.get("packageId"));
        Banner<?, ?> banner = page.findViewById(R.id.bannerLayout);
        assertEquals(3, banner.getAdapter().getRealCount());
        assertEquals(1, banner.getCurrentItem());
        RecyclerView sections = page.findViewById(R.id.recycler_view);
        waitFor(() -> sections.getAdapter().getItemCount() >= 1 && sections.getAdapter().getItemViewType(0) == 0);

        // Pick the first course in the drawer's menu: its home is requested and shown.
        page.findViewById(R.id.iv_list).performClick();
        RecyclerView menu = page.findViewById(R.id.rv_write_menu);
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() == 3);
        menu.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 600, 2000);
        menu.getChildAt(0).performClick();
        waitFor(() -> "语文暑期班第1期".equals(shownCourseName(page)));
        assertEquals("1001", server.last("/study/course/preview").params.get("courseId"));
        assertEquals(0, banner.getCurrentItem());
    }

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h800dp")
    public void onATabletThePadPageShowsTheCourseAndReloadsTheCoursePicked() throws Exception {
        CourseHomeWriteActivity page = open("courseId=1002&packageId=7", CourseHomeWritePadActivity.class);
        waitFor(() -> "数学暑期班第2期".equals(shownCourseName(page)));
        assertEquals("数学暑期班第2期", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // the unfolded lesson card's list shows in the pane beside the cards, with the lesson on's 进入教室
        View pane = page.findViewById(R.id.vg_right_content);
        waitFor(() -> pane.findViewById(R.id.tv_expand_major_right_entrance) != null);
        assertEquals("进入教室", ((TextView) pane.findViewById(R.id.tv_expand_major_right_entrance)).getText().toString());
        page.findViewById(R.id.iv_list).performClick();
        RecyclerView menu = page.findViewById(R.id.rv_write_menu);
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() == 3);
        menu.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 600, 2000);
        menu.getChildAt(2).performClick();
        waitFor(() -> "英语暑期班第3期".equals(shownCourseName(page)));
        assertEquals("1003", server.last("/study/course/preview").params.get("courseId"));
    }

    @Test
    @Config(qualifiers = "sw720dp-w1280dp-h800dp")
    public void closingThePadPageLetsGoOfItsLessonPane() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceProvider.getService(ICourseWriteService.class).invokeService(host,
                Uri.parse("approuter://www.learnapp.example/live/native/coursewrite?courseId=1002&packageId=7"));
        org.robolectric.android.controller.ActivityController<CourseHomeWritePadActivity> screen =
                Robolectric.buildActivity(CourseHomeWritePadActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        View pane = screen.get().findViewById(R.id.vg_right_content);
        waitFor(() -> pane.findViewById(R.id.tv_expand_major_right_entrance) != null);
        screen.pause().stop().destroy();
        assertEquals(null, com.syronix.yike.study.write.adapter.CardAdapter.majorFuncsView);
    }

    @Test
    public void theTeacherDialogsListShowsATeacherRowAndATapReportsThatTeacher() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.syronix.yike.study.write.adapter.DialogTeacherListAdapter adapter = new com.syronix.yike.study.write.adapter.DialogTeacherListAdapter() {
        };
        com.syronix.yike.study.coursehome.model.CourseHomeModel.TeacherInfo.TeacherListItem teacher = new com.syronix.yike.study.coursehome.model.CourseHomeModel.TeacherInfo.TeacherListItem();
        teacher.name = "王老师";
        teacher.avatar = "";
        java.util.List<Object> tapped = new java.util.ArrayList<>();
        adapter.setTeacherClickListener((v, item) -> tapped.add(item));
        adapter.setList(java.util.Collections.singletonList(teacher));
        RecyclerView list = showList(host, adapter);
        View row = list.getChildAt(0);
        assertEquals("王老师", ((TextView) row.findViewById(R.id.tv_teacher_name)).getText().toString());
        row.performClick();
        assertEquals(java.util.Collections.singletonList(teacher), tapped);
    }

    @Test
    public void aRecycledTeacherRowWithoutAnAvatarDropsTheLastTeachersPicture() throws Exception {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        server.route("/avatar/1.png", (p, s) -> png.toByteArray());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.syronix.yike.study.write.adapter.DialogTeacherListAdapter adapter = new com.syronix.yike.study.write.adapter.DialogTeacherListAdapter() {
        };
        com.syronix.yike.study.coursehome.model.CourseHomeModel.TeacherInfo.TeacherListItem teacher = new com.syronix.yike.study.coursehome.model.CourseHomeModel.TeacherInfo.TeacherListItem();
        teacher.avatar = server.getBaseUrl() + "/avatar/1.png";
        adapter.setList(java.util.Collections.singletonList(teacher));
        RecyclerView list = showList(host, adapter);
        android.widget.ImageView avatar = list.getChildAt(0).findViewById(R.id.iv_teacher);
        waitFor(() -> avatar.getDrawable() != null);

        com.syronix.yike.study.coursehome.model.CourseHomeModel.TeacherInfo.TeacherListItem other = new com.syronix.yike.study.coursehome.model.CourseHomeModel.TeacherInfo.TeacherListItem();
        other.avatar = "";
        adapter.setList(java.util.Collections.singletonList(other));
        layOut(list);
        assertEquals(avatar, list.getChildAt(0).findViewById(R.id.iv_teacher));
        assertEquals(null, avatar.getDrawable());
    }

    @Test
    public void anUnknownPackageShowsTheErrorPage() throws Exception {
        CourseHomeWriteActivity page = open("courseId=1002&packageId=99");
        waitFor(() -> server.last("/study/package/courselist") != null);
        waitFor(() -> page.findViewById(R.id.fl_write_main_container).getVisibility() != View.VISIBLE);
        assertEquals(null, server.last("/study/course/preview"));
    }
}
