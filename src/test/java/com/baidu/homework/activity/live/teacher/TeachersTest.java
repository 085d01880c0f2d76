package com.baidu.homework.activity.live.teacher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.live.SaleTestBase;
import com.baidu.homework.common.ui.list.ListPullView;
import com.syronix.airclass.sale.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeachersTest extends SaleTestBase {
    @Test
    public void teacherClassListRouteListsTheTeachersCoursesOfTheType() throws Exception {
        TeacherCourseListActivity screen = openRoute("/live/native/teacherClassList?teacherId=7001&teacherName=王老师&courseType=2",
                TeacherCourseListActivity.class);
        ListView list = ((ListPullView) screen.findViewById(R.id.live_main_list)).getListView();
        assertEquals("[书法] 二年级书法暑期班;", cardTitles(list, 1));
        assertEquals("王老师的长期班课", title(screen));
    }

    @Test
    public void theFollowedTeachersListOpensATeachersPageWithAllTheirCourses() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFollowTeacherListFragment follows = new MyFollowTeacherListFragment();
        Bundle args = new Bundle();
        args.putInt("INPUT_FROM", 1);
        follows.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, follows).commitNow();
        ListView list = ((ListPullView) follows.getView().findViewById(R.id.live_main_list)).getListView();
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(host).getNextStartedActivity();
        TeacherDetailActivity page = Robolectric.buildActivity(TeacherDetailActivity.class, detail).setup().get();
        ListView courses = ((ListPullView) page.findViewById(R.id.live_main_list)).getListView();
        assertEquals("[书法] 二年级书法暑期班;[书法] 硬笔书法专题课;", cardTitles(courses, 2));
        assertEquals("王老师", title(page));
    }
}
