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
}
