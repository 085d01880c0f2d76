package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A page of the student's own courses, with the subjects and course types to filter them by; with no
 * course of the filters, the courses recommended instead (isRecommend 1).
 */
public class Studentcourselistv1 implements Serializable {
    public int hasMore = 0;
    public int isRecommend = 0;
    public List<CourseItem> list = new ArrayList<>();
    public List<SubjectItem> subjectList = new ArrayList<>();
    public List<CourseTypeItem> courseTypeList = new ArrayList<>();
    public List<Courselistv1.CourseItem> recommendList = new ArrayList<>();

    public static class CourseItem implements Serializable {
        public long courseId;
        public String courseName = "";
        public String subjectName = "";
        public String onlineTime = "";
        public String teacherName = "";
        public String courseUrl = "";
    }

    public static class SubjectItem implements Serializable {
        public int subjectId;
        public String subjectName = "";
    }

    public static class CourseTypeItem implements Serializable {
        public int typeId;
        public String typeName = "";
    }

    public static class Input extends InputBase {
        private final Map<String, Object> params = new HashMap<>();

        private Input(int status, int listType, int subjectId, int courseType, int offset, int rn) {
            this.__aClass = Studentcourselistv1.class;
            this.__url = "/zbkapp/student/courselistv1";
            this.__method = METHOD_GET;
            params.put("status", status);
            params.put("listType", listType);
            params.put("subjectId", subjectId);
            params.put("courseType", courseType);
            params.put("offset", offset);
            params.put("rn", rn);
        }

        /** -1 leaves a filter out. */
        public static Input buildInput(int status, int listType, int subjectId, int courseType, int offset, int rn) {
            return new Input(status, listType, subjectId, courseType, offset, rn);
        }

        @Override
        public Map<String, Object> getParams() {
            return params;
        }

        @Override
        public String toString() {
            return HostResolver.resolve(__pid) + __url + "?&offset=" + params.get("offset");
        }
    }
}
