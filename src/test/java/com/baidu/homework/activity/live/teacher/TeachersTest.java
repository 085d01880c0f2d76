package com.baidu.homework.activity.live.teacher;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.baidu.homework.activity.live.SaleTestBase;
import com.baidu.homework.common.ui.list.ListPullView;
import com.syronix.airclass.sale.R;

import org.junit.Test;
import org.junit.runner.RunWith;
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
}
