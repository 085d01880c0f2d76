package com.syronix.yike.study.write.view;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.syronix.yike.study.coursehome.model.CourseHomeModel;
import com.syronix.yike.study.coursehome.model.CourseListPKG;
import com.syronix.yike.study.coursehome.model.SyFuncBtnInfo;

import java.util.List;

/** The course switcher page as its presenter drives it (the page implements it through contract.CourseHomeWriteView). */
public interface CourseHomeWriteView {
    LiveBaseActivity getLiveActivity();

    void showError();

    void showCourseInfo(CourseHomeModel.CourseInfo courseInfo);

    void showTeacherInfo(CourseHomeModel.TeacherInfo teacherInfo);

    void showFuncButtons(List<SyFuncBtnInfo> buttonsList, SyFuncBtnInfo serviceInfo);

    void showSectionList(List<CourseHomeModel.SectionList> sections, int cardType);

    void showListLoading();

    void showListError();

    void hideListLoading();

    /** The lesson to select in the course about to be shown. */
    void updateCourseParam(long lessonId);

    void showCourseList(CourseListPKG courseList, int selectIndex);

    void setLoadingVisible(boolean visible);

    boolean isResumed();
}
