package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** The home course page's outline: the score entry, the jump links (timetable, local videos, content) and a cache token. */
public class StuinclassCourseOutline implements Serializable {
    public OutlineUseScore outlineUseScore = new OutlineUseScore();
    public OutlineJumpUrl outlineJumpUrl = new OutlineJumpUrl();
    /** Sent back with the next outline request (saved by the page). */
    public String localCacheInfo = "";

    public static class OutlineUseScore implements Serializable {
        /** "1" shows the score entry. */
        public String show = "0";
        public String url = "";
        public String icon = "";
        public String text = "";
    }

    public static class OutlineJumpUrl implements Serializable {
        public String contentUrl = "";
        public String timetableUrl = "";
        public String localVideoUrl = "";
    }

    public static class Input extends InputBase {
        public static final String URL = "/stuinclass/course/outline";
        public String from;
        public String localCacheInfo;

        private Input(String from, String localCacheInfo) {
            __aClass = StuinclassCourseOutline.class;
            __url = URL;
            __pid = "";
            __method = 0;
            this.from = from;
            this.localCacheInfo = localCacheInfo;
        }

        public static Input buildInput(String from, String localCacheInfo) {
            return new Input(from, localCacheInfo);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("from", from);
            params.put("localCacheInfo", localCacheInfo == null ? "" : localCacheInfo);
            return params;
        }

        @Override
        public String toString() {
            return HostResolver.resolve(__pid) + URL + "?&from=" + from;
        }
    }
}
