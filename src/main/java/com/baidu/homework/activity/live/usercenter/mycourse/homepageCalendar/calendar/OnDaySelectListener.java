package com.baidu.homework.activity.live.usercenter.mycourse.homepageCalendar.calendar;

import java.util.Date;

/** A tap on a day of the week strip: the day as CalendarDateUtil formats it, and as a date. */
public interface OnDaySelectListener {
    void onDaySelect(String time, Date selectDate);
}
