package com.dradenor.yike.senior.base.model;

import java.io.Serializable;

/** What every course card shows: the lesson's name and its subject tag (courseType 1 orange, 2 plain, else none). */
public class BaseCourseCardInfo implements Serializable {
    public long courseId;
    public long lessonId;
    public String lessonName = "";
    public String courseSubject = "";
    public int courseType;
}
