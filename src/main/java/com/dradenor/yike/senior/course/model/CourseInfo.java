package com.dradenor.yike.senior.course.model;

import com.baidu.homework.common.net.model.v1.MyCourseList;

/** One row of the senior course list: a sort header (itemType 1, courseSort) or a course (itemType 0, listItem). */
public class CourseInfo {
    public int itemType;
    public String courseSort = "";
    public MyCourseList.ListItem listItem;
}
