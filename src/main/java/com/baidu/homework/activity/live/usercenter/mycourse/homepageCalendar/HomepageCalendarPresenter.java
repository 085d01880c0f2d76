package com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar;

import com.baidu.homework.common.net.model.v1.common.WeekCourseListItem;

/** What the home-page calendar card hands on: the day and week chosen, and taps on its lesson panel. */
public interface HomepageCalendarPresenter {
    void onDaySelected(String time);

    void onWeekChanged(String weekTime, String extra);

    void onResubmitClick(String from);

    /** A tap on a lesson button: the view's id, the day's lesson, the view's tag and the selected day. */
    void onViewClick(int viewId, WeekCourseListItem.CourseListItem courseItem, Object tag, String selectTime);
}
