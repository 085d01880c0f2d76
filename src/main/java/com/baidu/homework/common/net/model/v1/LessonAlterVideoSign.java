package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Deletes the student's labels of a lesson, by their ids (a JSON list). */
public class LessonAlterVideoSign implements Serializable {
    public static class Input extends InputBase {
        public long lessonId;
        public String ids;
        public String from;

        private Input(long lessonId, String ids, String from) {
            this.__aClass = LessonAlterVideoSign.class;
            this.__url = "/course/lesson/altervideosign";
            this.__method = 1;
            this.lessonId = lessonId;
            this.ids = ids;
            this.from = from;
        }

        public static Input buildInput(long lessonId, String ids, String from) {
            return new Input(lessonId, ids, from);
        }

        public Map<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("lessonId", lessonId);
            params.put("ids", ids);
            params.put("from", from);
            return params;
        }
    }
}
