package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Puts a recommended course into the student's course list (/course/lesson/addcollect). */
public class Addcollect implements INoProguard, Serializable {
    public static class Input extends InputBase {
        public long courseId;
        public long fromCourseId;

        private Input(long courseId, long fromCourseId) {
            __aClass = Addcollect.class;
            __url = "/course/lesson/addcollect";
            __pid = "";
            __method = 1;
            this.courseId = courseId;
            this.fromCourseId = fromCourseId;
        }

        public static Input buildInput(long courseId, long fromCourseId) {
            return new Input(courseId, fromCourseId);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("courseId", courseId);
            params.put("fromCourseId", fromCourseId);
            return params;
        }
    }
}
