package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Adds the student's labels of a lesson moment (a JSON list: title, kind, picture, time). */
public class LessonAddVdeoSign implements Serializable {
    public static class Input extends InputBase {
        public long lessonId;
        public String pictures;
        public String from;

        private Input(long lessonId, String pictures, String from) {
            this.__aClass = LessonAddVdeoSign.class;
            this.__url = "/course/lesson/addvideosign";
            this.__method = 1;
            this.lessonId = lessonId;
            this.pictures = pictures;
            this.from = from;
        }

        public static Input buildInput(long lessonId, String pictures, String from) {
            return new Input(lessonId, pictures, from);
        }

        public Map<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("lessonId", lessonId);
            params.put("pictures", pictures);
            params.put("from", from);
            return params;
        }
    }
}
