package com.baidu.homework.activity.live.usercenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.activity.live.SaleTestBase;
import com.baidu.homework.activity.live.usercenter.mycourse.CourseFragment;
import com.baidu.homework.activity.live.usercenter.mycourse.view.MyCourseFragment;
import com.baidu.homework.common.ui.list.ListPullView;
import com.syronix.airclass.sale.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

@RunWith(RobolectricTestRunner.class)
public class MyCoursesTest extends SaleTestBase {
    private static String names(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            sb.append(((TextView) row.findViewById(R.id.live_mycourse_item_name)).getText()).append(';');
        }
        return sb.toString();
    }

    @Test
    public void myCoursesListsTheStudentsCoursesAndASubjectChoiceFiltersThem() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CourseFragment courses = new CourseFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, courses).commitNow();
        courses.getView().findViewById(R.id.fm_expired).performClick(); // the "ended" tab: the expired page
        shadowOf(Looper.getMainLooper()).idle();
        MyCourseFragment page = (MyCourseFragment) courses.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1");
        assertEquals(1, ((ViewPager) courses.getView().findViewById(R.id.pager)).getCurrentItem());
        ListView list = ((ListPullView) page.getView().findViewById(R.id.listpview_live_base_mycourse_mainview)).getListView();
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("软笔书法春季班;硬笔楷书入门;", names(list));
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.llyt_mycourse_container).getVisibility());
        page.onItemSelected(2, 0); // the subject popup's "硬笔书法"
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("硬笔楷书入门;", names(list));
        assertEquals("硬笔书法", ((TextView) page.getView().findViewById(R.id.tv_filter_subject)).getText().toString());
    }
    @Test
    public void theTabsStillSwitchAfterThePageIsRecreated() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CourseFragment(), "courses").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        CourseFragment courses = (CourseFragment) controller.get().getSupportFragmentManager().findFragmentByTag("courses");
        ViewPager pager = courses.getView().findViewById(R.id.pager);
        courses.getView().findViewById(R.id.fm_expired).performClick();
        assertEquals(1, pager.getCurrentItem());
        courses.getView().findViewById(R.id.fm_unexpired).performClick(); // also closes the ended page's popup
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void theNextPageKeepsTheSubjectChoiceWhenThereAreNoCourseTypes() throws Exception {
        JsonObject mine = server.store().getAsJsonObject("sale").getAsJsonObject("myCourses");
        mine.add("types", new JsonArray());
        JsonArray all = mine.getAsJsonArray("courses");
        for (int i = 1; i <= 10; i++) { // with 硬笔楷书入门, eleven 硬笔书法 courses: two pages
            JsonObject course = all.get(1).getAsJsonObject().deepCopy();
            course.addProperty("courseId", 700 + i);
            course.addProperty("courseName", "硬笔第" + i + "课");
            all.add(course);
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CourseFragment courses = new CourseFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, courses).commitNow();
        courses.getView().findViewById(R.id.fm_expired).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MyCourseFragment page = (MyCourseFragment) courses.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1");
        ListView list = ((ListPullView) page.getView().findViewById(R.id.listpview_live_base_mycourse_mainview)).getListView();
        waitFor(() -> list.getAdapter().getCount() == 10);
        page.onItemSelected(2, 0); // the subject popup's "硬笔书法"
        waitFor(() -> names(list).startsWith("硬笔楷书入门;"));
        assertEquals(10, list.getAdapter().getCount());
        list.setSelection(9); // the list's end asks for the next page
        waitFor(() -> list.getAdapter().getCount() > 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("硬笔楷书入门;硬笔第1课;硬笔第2课;硬笔第3课;硬笔第4课;硬笔第5课;硬笔第6课;硬笔第7课;硬笔第8课;硬笔第9课;硬笔第10课;", names(list));
    }
}
