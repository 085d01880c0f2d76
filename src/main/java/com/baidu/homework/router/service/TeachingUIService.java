package com.baidu.homework.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The teaching UI module's set-up, called as a course page starts. */
public interface TeachingUIService extends IProvider {
    void init();

    void onCourseInit();
}
