package com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.common.net.model.v1.Stuinclassindex;
import com.baidu.homework.common.net.model.v1.common.WeekCourseListItem;
import com.syronix.airclass.sale.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomepageCalendarViewTest {
    private final List<String> calls = new ArrayList<>();

    private static TextView day(View root, String dayOfMonth) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(dayOfMonth + "\n")) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = day(((ViewGroup) root).getChildAt(i), dayOfMonth);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aTappedDayGoesToThePresenterAndTodayBringsTheWeekBackWithItsLiveLesson() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomepageCalendarView card = new HomepageCalendarView(host);
        host.setContentView(card);
        card.setPresenter(new HomepageCalendarPresenter() {
            public void onDaySelected(String time) { calls.add("day " + time); }
            public void onWeekChanged(String weekTime, String extra) { calls.add("week " + weekTime); }
            public void onResubmitClick(String from) { calls.add("resubmit " + from); }
            public void onViewClick(int viewId, WeekCourseListItem.CourseListItem item, Object tag, String selectTime) {
                calls.add("view " + viewId + " " + item.lessonName + " " + tag + " " + selectTime);
            }
        });
        card.initView("2026-03-04", "2026-03-04", new Stuinclassindex.Theme());
        card.initListener();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("03月", ((TextView) card.findViewById(R.id.tv_calendar_month)).getText().toString());

        day(card.findViewById(R.id.live_homepage_calendarview), "5").performClick(); // Thursday
        assertEquals("2026-03-05", card.getSelectTime());
        View today = card.findViewById(R.id.img_scrollto_today);
        assertEquals(View.VISIBLE, today.getVisibility());
        today.performClick();
        assertEquals(View.GONE, today.getVisibility());
        assertEquals("[day 2026-03-05, day 2026-03-04]", calls.toString());

        WeekCourseListItem.CourseListItem lesson = new WeekCourseListItem.CourseListItem();
        lesson.lessonName = "第3讲 横折";
        lesson.lessonType = HomepageCalendarView.LIVE_COURSE_TYPE_LIVE;
        lesson.onlineTime = "19:00";
        card.updateChapterDetail(true, "", "书法课", lesson);
        assertEquals("19:00 上课中", ((TextView) card.findViewById(R.id.live_calendar_coursestatus_title)).getText().toString());
        card.findViewById(R.id.live_calendar_coursestatus_room).performClick();
        assertEquals("view " + R.id.live_calendar_coursestatus_room + " 第3讲 横折 2 2026-03-04", calls.get(2));

        card.updateChapterDetail(false, "今天没有课", "", null);
        assertEquals(View.VISIBLE, card.findViewById(R.id.live_calendar_course_item_unable).getVisibility());
        assertEquals("今天没有课", ((TextView) card.findViewById(R.id.live_calendar_lesson_nodata)).getText().toString());
    }
}
