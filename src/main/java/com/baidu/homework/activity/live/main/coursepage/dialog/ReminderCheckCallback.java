package com.baidu.homework.activity.live.main.coursepage.dialog;

/** Hears that the reminder to go to a course should show. */
public interface ReminderCheckCallback {
    void onResult(Object param);
}
