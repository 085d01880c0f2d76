/*
 * Plain data holder for a term's date list, a "today" value kept as a string, and a list of
 * lessons; it has no behaviour, and every field starts as an empty string or list.
 */
package com.syronix.yike.study.coursetable.model;

import com.baidu.homework.common.net.model.v1.LessonListItem;
import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TableCourseList implements INoProguard, Serializable{
    
    /** 当前学期日期列表。日期格式：201808,201809 */
    public String dateList = "";

    /** 新的一天是计算时间戳 */
    public String todayDate = "";

    /** 明确时间的日程（默认是过去1天，未来7天的课程；切换到其他日期时显示该周对应的日程） */
    public List<LessonListItem> todayLessonList = new ArrayList<LessonListItem>();

}
