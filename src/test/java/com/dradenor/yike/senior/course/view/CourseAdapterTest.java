package com.dradenor.yike.senior.course.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.model.v1.MyCourseList;
import com.dradenor.yayaxiezi.R;
import com.dradenor.yike.senior.course.model.CourseInfo;
import com.dradenor.yike.senior.course.presenter.CoursePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The senior course list's rows: a sort header, then courses with a subject tag only for types 1 and 2. */
@RunWith(RobolectricTestRunner.class)
public class CourseAdapterTest {
    @Test
    public void rowsShowHeadersTitlesAndTagsByCourseType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoursePresenter presenter = new CoursePresenter(activity);
        CourseInfo header = new CourseInfo();
        header.itemType = 1;
        header.courseSort = "进行中";
        presenter.getCourseInfoList().add(header);
        presenter.getCourseInfoList().add(course(1, "数学"));
        presenter.getCourseInfoList().add(course(3, "语文"));
        CourseAdapter adapter = new CourseAdapter(activity, presenter);
        FrameLayout parent = new FrameLayout(activity);

        View h = adapter.getView(0, null, parent);
        assertEquals("进行中", ((TextView) h.findViewById(R.id.tv_course_sort_title)).getText().toString());
        View tagged = adapter.getView(1, null, parent);
        TextView tag = tagged.findViewById(R.id.senior_course_item_course_type);
        assertEquals(View.VISIBLE, tag.getVisibility());
        assertEquals("数学", tag.getText().toString());
        assertTrue(((TextView) tagged.findViewById(R.id.senior_course_item_title)).getText().toString().endsWith("数学课"));
        assertEquals(View.GONE, tagged.findViewById(R.id.senior_course_item_describe_container).getVisibility());
        View plain = adapter.getView(2, null, parent);
        assertEquals(View.GONE, plain.findViewById(R.id.senior_course_item_course_type).getVisibility());
        assertEquals(View.VISIBLE, plain.findViewById(R.id.senior_course_item_describe_container).getVisibility());
    }

    private static CourseInfo course(int type, String subject) {
        CourseInfo info = new CourseInfo();
        info.listItem = new MyCourseList.ListItem();
        info.listItem.courseType = type;
        info.listItem.subject = subject;
        info.listItem.courseName = subject + "课";
        if (type == 3) {
            info.listItem.lessonInfo = new MyCourseList.ListItem.LessonInfo();
            info.listItem.lessonInfo.lessonText = "第二讲 明天 19:00";
        }
        return info;
    }
}
