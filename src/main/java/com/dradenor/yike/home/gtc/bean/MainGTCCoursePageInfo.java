/*
 * Requests page info for courses and holds the reply as a list of course ids with their index
 * links. Input.buildInput is the only way to create a request, and that request sends courseIds as
 * its one parameter.
 */
package com.dradenor.yike.home.gtc.bean;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveUrlConfig;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainGTCCoursePageInfo implements Serializable {
    public List<CourseInfo> courseList;

    public static class CourseInfo implements Serializable {
        public String courseId;
        public String jmpUrlForCourseIndex;
    }

    public static class Input extends InputBase {

        public static final String URL = "/frontcourse/teach/course/coursepageinfo";

        public String courseIds;

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<String, Object>();

            params.put("courseIds", courseIds);

            return params;
        }

        /**
         * Fixes the target class, URL and __method, then stores courseIds for both getParams and
         * toString.
         */
        private Input(String courseIds) {
            __aClass = MainGTCCoursePageInfo.class;

            __url = URL;
            __method = 1;

            this.courseIds = courseIds;
        }


        @Override
        public String toString() {
            // Joins the host, URL and courseIds as given, so for courseIds 123 the string ends in
            // coursepageinfo?&courseIds=123.
            return LiveUrlConfig.getHost() + URL + "?" + "&courseIds=" + courseIds;
        }

        /**
         * courseIds：   课程id
         */
        public static Input buildInput(String courseIds) {
            return new Input(courseIds);
        }
    }
}
