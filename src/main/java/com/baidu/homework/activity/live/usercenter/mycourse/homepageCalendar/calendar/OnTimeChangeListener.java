package com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar.calendar;

import java.util.Date;

/** The week strip swiped to another week: its first day and the week's page. */
public interface OnTimeChangeListener {
    void onTimeChange(Date showTime, int timeViewPosition);
}
