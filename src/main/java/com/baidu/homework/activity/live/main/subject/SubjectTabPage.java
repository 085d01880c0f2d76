package com.baidu.homework.activity.live.main.subject;

/** A subject page that hears a second tap on its tab. */
public interface SubjectTabPage {
    void onTabClick();
}
