package com.dradenor.yike.senior.course.presenter;

import android.app.Activity;

import com.baidu.homework.landpage.LandPageRouter;
import com.dradenor.yike.senior.course.model.CourseInfo;

import java.util.ArrayList;
import java.util.List;

/** The senior course list's presenter: holds the list's rows and opens a course's page. */
public class CoursePresenter {
    private final Activity activity;
    private final List<CourseInfo> courseInfoList = new ArrayList<>();

    public CoursePresenter(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public List<CourseInfo> getCourseInfoList() {
        return courseInfoList;
    }

    /** Opens the course's index page through the app's routes. */
    public void enterLessonMain(String jmpUrlForCourseIndex, long courseId) {
        LandPageRouter.open(activity, jmpUrlForCourseIndex);
    }
}
