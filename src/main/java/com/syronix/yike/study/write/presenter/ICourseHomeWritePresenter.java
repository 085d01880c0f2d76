/*
 * Presenter contract for a course home that also holds a course list, with calls to load it,
 * switch courses by position, and read the list, the selected id and the index.
 */
package com.syronix.yike.study.write.presenter;

import com.syronix.yike.study.coursehome.model.CourseListPKG;
import com.syronix.yike.study.coursehome.presenter.ICourseHomePresenter;

public interface ICourseHomeWritePresenter extends ICourseHomePresenter {

    public void loadCourseList();

    /**
     * 多课程切换
     */
    public void refreshLessonList(int pos);

    public CourseListPKG getCourseList();

    public long getCourseId();

    public int getSelectedIndex();

    void setSelectedCourse(int pos, CourseListPKG.SyCourseInfoItem courseItem);
}
