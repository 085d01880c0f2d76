package com.baidu.homework.activity.live.usercenter.mycourse.presenter;

import android.app.Activity;

import com.baidu.homework.activity.live.usercenter.mycourse.MyCourseAdapter;
import com.baidu.homework.common.net.model.v1.Studentcourselistv1;

/** The my-courses page as its data loader sees it. */
public interface MyCourseMvp {
    interface MyCourseContract {
        Activity getHostActivity();

        /** Asks for a page (isRefresh: the next page) of the filters (-1: all). */
        void loadCourses(boolean isRefresh, int subjectId, int classType);

        void onCourseLoaded(Studentcourselistv1 course, boolean isRefresh, MyCourseAdapter adapter);

        void updateEmptyView(Studentcourselistv1 response);
    }
}
