package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The senior course list: the filter tags and the course rows of the list page. */
public class MyCourseList implements Serializable {
    public TagList tagList = new TagList();
    public List<ListItem> list = new ArrayList<>();

    /** The filter panel's sections: subjects, course types and course statuses. */
    public static class TagList implements Serializable {
        public List<SubjectListItem> subjectList = new ArrayList<>();
        public List<CourseTypeListItem> typeList = new ArrayList<>();
        public List<CourseStatusListItem> statusList = new ArrayList<>();

        public static class SubjectListItem implements Serializable {
            public int typeId;
            public String typeName = "";
        }

        public static class CourseTypeListItem implements Serializable {
            public int typeId;
            public String typeName = "";
        }

        public static class CourseStatusListItem implements Serializable {
            public int tageId;
            public String tagName = "";
        }
    }

    /** One course row. */
    public static class ListItem implements Serializable {
        public long courseId;
        public String courseName = "";
        public int courseType;
        public String subject = "";
        public int brandId;
        public String onlineTime = "";
        public String taskSummaryTitle = "";
        public String jmpUrlForCourseIndex = "";
        public TeacherInfo courseTeacherInfo;
        public List<String> teacherAvatarList = new ArrayList<>();
        public LessonInfo lessonInfo;

        /** The course's next or current lesson line. */
        public static class LessonInfo implements Serializable {
            public String lessonText = "";
            public int isNowLesson;
            public String lessonAheadIcon = "";
        }
    }
}
