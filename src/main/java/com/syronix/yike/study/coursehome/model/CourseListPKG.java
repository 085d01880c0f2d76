/*
 * Holds a package's course list response, with field defaults so values not set by parsing read as
 * empty rather than null. Input builds the request for it by package id, and getAvatar picks the
 * first teacher's avatar for a course card.
 */
package com.syronix.yike.study.coursehome.model;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.UrlEncoder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseListPKG implements Serializable {
    public long serverTime = 0L;
    public String requestId = "";
    public long studentId = 0L;
    public List<SyCourseInfoItem> syCourseList = new ArrayList<>();


    public static class SyCourseInfoItem implements Serializable {
        public long courseId = 0L;
        public String courseName = "";  //课程名称
        public String formatTime = "";
        public long startTime = 0L;
        public long stopTime = 0L;
        public int cardType = 0;
        public int cardStatus = 0;
        public int expand = 0;
        public List<Object> syTipsList = new ArrayList<>();
        public List<SyTeacherListItem> syTeacherList = new ArrayList<>();

        /**
         * Returns "" when the teacher list is null or empty, otherwise the first teacher's avatar
         * as stored.
         */
        public String getAvatar() {
            if (syTeacherList != null && syTeacherList.size() > 0) {
                return syTeacherList.get(0).avatar;
            } else {
                return "";
            }
        }

        public static class SyTeacherListItem implements Serializable {
            public String avatar = "";
            public String detailUrl = "";
            public String name = "";
            public long uid = 0L;
        }
    }


    public static class Input extends InputBase {

        public String packageId;

        @Override
        public Map<String, Object> getParams() {
            // packageId goes into the map as given; only toString URL-encodes it.
            Map<String, Object> params = new HashMap<>();
            params.put("packageId", packageId);
            return params;
        }

        private Input(String packageId) {
            this.__aClass = CourseListPKG.class;
            this.__url = "/study/package/courselist";
            // The empty pid is also what toString passes to HostResolver to choose the host.
            this.__pid = "";
            this.__method = 0;
            this.packageId = packageId;
        }

        @Override
        public String toString() {
            String prefix = HostResolver.getHost(__pid);
            String url = prefix + "/study/package/courselist";
            StringBuilder sb = new StringBuilder();
            sb.append("?");
            // Yields the host plus "/study/package/courselist?&packageId=" followed by the encoded
            // id, with the "&" directly after "?" kept as built.
            sb.append("&packageId=").append(UrlEncoder.encode(packageId));
            return url + sb.toString();
        }

        public static Input buildInput(String packageId) {
            return new Input(packageId);
        }
    }
}
