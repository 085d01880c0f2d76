package com.baidu.homework.activity.live.main.subject;

/** A subject page that the container can scroll back to its top. */
public interface SubjectPageCallback {
    void scrollToTop();
}
