package com.syronix.yike.study.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.studytask.StudyContainerFragment;
import com.baidu.homework.livecommon.baseroom.reentry.AutoReEntryActivity;
import com.dradenor.stubserver.StubServer;
import com.dradenor.yike.ai.teaching.AITeachingRoomActivity;
import com.syronix.airclass.sale.R;
import com.syronix.yike.study.coursehome.CourseHomeActivity;
import com.syronix.yike.study.coursetable.MyCourseTableActivity;
import com.syronix.yike.study.tab.list.MyCourseFragment;
import com.syronix.yike.study.tab.model.LivingLessonInfo;
import com.syronix.yike.study.tab.view.course.LivingLessonAdapter;
import com.syronix.yike.study.tab.view.course.StudyViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** The index's study tab loads its lesson strip, calendar, course tabs and list, and the upgrade hint from the server. */
@RunWith(RobolectricTestRunner.class)
public class StudyTabTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        System.setProperty(HostResolver.PROPERTY, server.getBaseUrl());
        server.store().getAsJsonObject("user").addProperty("current", 10001);
    }

    @After
    public void tearDown() {
        System.clearProperty(HostResolver.PROPERTY);
        server.stop();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void studyTabShowsLessonsCoursesAndTheUpgradeHint() throws Exception {
        server.store().getAsJsonObject("study").addProperty("refreshCountdown", 30);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StudyContainerFragment tab = new StudyContainerFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View root = tab.requireView();
        RecyclerView lessons = root.findViewById(R.id.rvLessons);
        StudyViewPager pager = root.findViewById(R.id.vpCourse);
        waitFor(() -> lessons.getAdapter().getItemCount() > 0 && pager.getAdapter() != null);

        LivingLessonAdapter lessonAdapter = (LivingLessonAdapter) lessons.getAdapter();
        LivingLessonInfo first = lessonAdapter.getItem(0);
        assertEquals("第4讲 分数", first.syCardInfo.title);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("全部", pager.getAdapter().getPageTitle(0));
        RecyclerView calendar = root.findViewById(R.id.rvCalendar);
        assertTrue(calendar.getAdapter().getItemCount() >= 3);
        waitFor(() -> calendar.getChildCount() > 0);
        assertEquals(View.VISIBLE, root.findViewById(R.id.llCourseList).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ivCalendar).getVisibility());
        waitFor(() -> root.findViewById(R.id.tvUpgradeHint).getVisibility() == View.VISIBLE);
        MyCourseFragment courses = tab.getCoursePagerAdapter().getFragmentOrNull(0);
        waitFor(() -> courses.isViewCreated() && ((RecyclerView) courses.findViewById(R.id.rvMyCourse)).getAdapter().getItemCount() == 20);

        // a course card opens its course home; the timetable link goes through its ARouter route
        RecyclerView cards = courses.findViewById(R.id.rvMyCourse);
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 1920);
        cards.getChildAt(0).performClick();
        assertEquals(CourseHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        root.findViewById(R.id.ivCalendar).performClick();
        Activity route = Robolectric.buildActivity(AutoReEntryActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(MyCourseTableActivity.class.getName(), shadowOf(route).getNextStartedActivity().getComponent().getClassName());
        // the timetable's refresh countdown asks for it again when it runs out
        java.util.function.LongSupplier asked = () -> server.requests().stream().filter(r -> r.path.equals("/study/learn/syclasstimetable")).count();
        long before = asked.getAsLong();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
        waitFor(() -> asked.getAsLong() > before);
    }

    @Test
    public void anAILessonsEnterButtonOpensTheAITeachingRoomThroughTheLinkHop() throws Exception {
        server.store().getAsJsonObject("study").getAsJsonArray("lessons").get(1).getAsJsonObject().addProperty("jumpUrl",
                "approuter://www.learnapp.example/live/native/aimentor/main?courseId=1002&lessonId=5002");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StudyContainerFragment tab = new StudyContainerFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView lessons = tab.requireView().findViewById(R.id.rvLessons);
        waitFor(() -> lessons.getChildCount() > 0);
        lessons.getChildAt(0).findViewById(R.id.tvEnterOrOther).performClick();

        Activity hop = Robolectric.buildActivity(AutoReEntryActivity.class, shadowOf(activity.getApplication()).getNextStartedActivity()).setup().get();
        android.content.Intent room = shadowOf(hop).getNextStartedActivity();
        assertEquals(AITeachingRoomActivity.class.getName(), room.getComponent().getClassName());
        Robolectric.buildActivity(AITeachingRoomActivity.class, room).setup().destroy();
    }
}
