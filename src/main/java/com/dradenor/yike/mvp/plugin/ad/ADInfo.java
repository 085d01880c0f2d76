package com.dradenor.yike.mvp.plugin.ad;

import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** The brand ad of a lesson's room: an image (mediaType 1) or a video, and its url (empty: none). */
public class ADInfo implements Serializable {
    public int mediaType;
    public String url = "";

    public static class Input extends InputBase {
        public static final String URL = "/course/lesson/brandad";
        public long courseId;
        public long lessonId;

        public Input(long courseId, long lessonId) {
            __aClass = ADInfo.class;
            __url = URL;
            __pid = "";
            __method = 1;
            this.courseId = courseId;
            this.lessonId = lessonId;
        }

        public Map<String, Object> getParams() {
            Map<String, Object> map = new HashMap<>();
            map.put("courseId", courseId);
            map.put("lessonId", lessonId);
            return map;
        }
    }
}
