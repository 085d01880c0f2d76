package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The student's labels of a lesson, by time. */
public class Lessonvideosign implements Serializable {
    public List<SignlistItem> signlist = new ArrayList<>();

    public static class SignlistItem implements Serializable {
        /** The label's time in the lesson (s); also its id. */
        public long signtime;
        public String title = "";
        /** 0 none, 1 important, 2 not understood, 3 the student's own words. */
        public int titletype;
        public Pictures pictures = new Pictures();
        public transient boolean isCurrentItem;
    }

    public static class Pictures implements Serializable {
        public String pid = "";
        public int width;
        public int height;
    }

    public static class Input extends InputBase {
        public long lessonId;

        private Input(long lessonId) {
            this.__aClass = Lessonvideosign.class;
            this.__url = "/course/lesson/videosign";
            this.__method = 1;
            this.lessonId = lessonId;
        }

        public static Input buildInput(long lessonId) {
            return new Input(lessonId);
        }

        public Map<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("lessonId", lessonId);
            return params;
        }
    }
}
