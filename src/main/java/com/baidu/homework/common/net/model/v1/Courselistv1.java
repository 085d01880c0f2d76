package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A page of courses for sale (a teacher's courses, a course type), drawn as course cards. */
public class Courselistv1 implements Serializable {
    public int hasMore = 0;
    public List<CourseItem> courseList = new ArrayList<>();

    public static class CourseItem implements Serializable {
        public long courseId;
        public String courseName = "";
        public String tagName = "";
        public int isHighquality;
        public String subjectOne = "";
        public String onlineTime = "";
        public List<String> discount = new ArrayList<>();
        public List<TeacherInfo> teacherInfoList = new ArrayList<>();
        public int isStop;
        public int isReg;
        public int registerStop;
        public int ifFull;
        public int registerStatus;
        public long registerStartTime;
        public long registerStopTime;
        public long stopViewTime;
        public String studentCntDesc = "";
        public int courseType;
        /** In cents. */
        public int price;
        public int originPrice;
        public String fr = "";
        public String courseDetailUrl = "";
    }

    public static class TeacherInfo implements Serializable {
        public long teacherUid;
        public String teacherName = "";
        public String teacherAvatar = "";
    }

    public static class Input extends InputBase {
        private final Map<String, Object> params = new HashMap<>();

        private Input(Object... kv) {
            this.__aClass = Courselistv1.class;
            this.__url = "/zbkapp/course/courselistv1";
            this.__method = METHOD_GET;
            for (int i = 0; i < kv.length; i += 2) {
                params.put((String) kv[i], kv[i + 1]);
            }
        }

        /** -1 leaves a filter out. */
        public static Input buildInput(int offset, int rn, int gradeId, int subjectId, int seasonId, int courseType,
                                       int difficulty, int withTeacher, long teacherId, String from, int sort, int isAll) {
            return new Input("offset", offset, "rn", rn, "gradeId", gradeId, "subjectId", subjectId,
                    "seasonId", seasonId, "courseType", courseType, "difficulty", difficulty,
                    "withTeacher", withTeacher, "teacherId", teacherId, "from", from == null ? "" : from,
                    "sort", sort, "isAll", isAll);
        }

        @Override
        public Map<String, Object> getParams() {
            return params;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(HostResolver.resolve(__pid) + __url + "?");
            for (Map.Entry<String, Object> e : params.entrySet()) {
                sb.append('&').append(e.getKey()).append('=').append(e.getValue());
            }
            return sb.toString();
        }
    }
}
