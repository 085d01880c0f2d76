package com.syronix.yike.study.coursehome.contract;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.syronix.yike.study.coursehome.model.CourseHomeModel;
import com.syronix.yike.study.coursehome.model.SyFuncBtnInfo;

import java.util.List;

/** The course home screen as its presenter drives it. */
public interface CourseHomeView {
    void showLoading();

    void showError();

    void showContent();

    void bindCourseInfo(CourseHomeModel.CourseInfo courseInfo);

    void bindTeacherInfo(CourseHomeModel.TeacherInfo teacherInfo);

    void bindFuncButtons(List<SyFuncBtnInfo> majorFunctions, SyFuncBtnInfo bottomFunctionsBtn);

    void bindSections(List<CourseHomeModel.SectionList> sections);

    LiveBaseActivity getLiveActivity();

    boolean isResumed();
}
