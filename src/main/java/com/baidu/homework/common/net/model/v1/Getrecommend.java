package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The courses recommended in a lesson's room (/course/lesson/getrecommend). */
public class Getrecommend implements INoProguard, Serializable {
    public List<ListItem> list = new ArrayList<>();

    public static class ListItem implements INoProguard, Serializable {
        public long courseId;
        public String courseName = "";
        public String teacherName = "";
        public String teacherAvatar = "";
        public String onlineTime = "";
        public String studentCntDesc = "";
        /** 1 when the course is already in the student's course list. */
        public int isCollect;
    }

    public static class Input extends InputBase {
        public long courseId;
        public long lessonId;

        private Input(long courseId, long lessonId) {
            __aClass = Getrecommend.class;
            __url = "/course/lesson/getrecommend";
            __pid = "";
            __method = 1;
            this.courseId = courseId;
            this.lessonId = lessonId;
        }

        public static Input buildInput(long courseId, long lessonId) {
            return new Input(courseId, lessonId);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("courseId", courseId);
            params.put("lessonId", lessonId);
            return params;
        }
    }
}
