package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The senior course list: the filter tags and the course rows of the list page. */
public class MyCourseList implements Serializable {
    public TagList tagList = new TagList();
    public List<ListItem> list = new ArrayList<>();
    /** 1: another page follows. */
    public int hasMore;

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
        /** The group the row is listed under (a sort header opens each group). */
        public String courseSort = "";

        /** The course's next or current lesson line. */
        public static class LessonInfo implements Serializable {
            public String lessonText = "";
            public int isNowLesson;
            public String lessonAheadIcon = "";
        }
    }

    public static class Input extends InputBase {
        public static final String URL = "/frontcourse/teach/main/mycourselist";
        public int pn;
        public int rn;
        public int subject;
        public int type;
        public int status;

        private Input(int pn, int rn, int subject, int type, int status) {
            __aClass = MyCourseList.class;
            __url = URL;
            __pid = "";
            __method = 0;
            this.pn = pn;
            this.rn = rn;
            this.subject = subject;
            this.type = type;
            this.status = status;
        }

        /** A page of the list (pn: rows to skip), filtered by subject, type and status (-1: all). */
        public static Input buildInput(int pn, int rn, int subject, int type, int status) {
            return new Input(pn, rn, subject, type, status);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("pn", pn);
            params.put("rn", rn);
            params.put("subject", subject);
            params.put("type", type);
            params.put("status", status);
            return params;
        }

        @Override
        public String toString() {
            return HostResolver.resolve(__pid) + URL + "?&pn=" + pn + "&rn=" + rn + "&subject=" + subject + "&type=" + type + "&status=" + status;
        }
    }
}
