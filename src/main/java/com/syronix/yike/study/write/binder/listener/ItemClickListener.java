package com.syronix.yike.study.write.binder.listener;

import com.syronix.yike.study.coursehome.model.CourseListPKG;

/** Told when a course is picked in the course switcher's menu. */
public interface ItemClickListener {
    void onItemClick(int index, CourseListPKG.SyCourseInfoItem courseInfoItem);
}
