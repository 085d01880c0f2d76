package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The courses that a course's students may sign up for again, under the page's title. */
public class Resubmitcourselist implements Serializable {
    public String title = "";
    public List<Courselistv1.CourseItem> courseList = new ArrayList<>();

    public static class Input extends InputBase {
        public long courseId;

        private Input(long courseId) {
            this.__aClass = Resubmitcourselist.class;
            this.__url = "/zbkapp/course/resubmitcourselist";
            this.__method = METHOD_GET;
            this.courseId = courseId;
        }

        public static Input buildInput(long courseId) {
            return new Input(courseId);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("courseId", courseId);
            return params;
        }

        @Override
        public String toString() {
            return HostResolver.resolve(__pid) + __url + "?&courseId=" + courseId;
        }
    }
}
