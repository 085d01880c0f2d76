package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Whether the student holds (has bought) the lesson (/course/lesson/stulessoncheck): isHaveStuLesson 1. */
public class Stulessoncheck implements INoProguard, Serializable {
    public int isHaveStuLesson;

    public static class Input extends InputBase {
        public String lessonId;
        public String courseId;

        private Input(String lessonId, String courseId) {
            __aClass = Stulessoncheck.class;
            __url = "/course/lesson/stulessoncheck";
            __pid = "";
            __method = 1;
            this.lessonId = lessonId;
            this.courseId = courseId;
        }

        public static Input buildInput(String lessonId, String courseId) {
            return new Input(lessonId, courseId);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("lessonId", lessonId);
            params.put("courseId", courseId);
            return params;
        }
    }
}
