package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Submits the student's state in the room (AI attention detection): a list of actions as JSON. */
public class AiConcernSubmit implements Serializable {
    /** One state change: its kind (1 = fast mode) and value. */
    public static class Action implements Serializable {
        public int type;
        public String value;

        public Action(int type, String value) {
            this.type = type;
            this.value = value;
        }
    }

    public static class Input extends InputBase {
        public long courseId;
        public long lessonId;
        public long liveRoomId;
        public String content;

        private Input(long courseId, long lessonId, long liveRoomId, String content) {
            this.__aClass = AiConcernSubmit.class;
            this.__url = "/aidetect/concern/submit";
            this.__method = 1;
            this.courseId = courseId;
            this.lessonId = lessonId;
            this.liveRoomId = liveRoomId;
            this.content = content;
        }

        public static Input buildInput(long courseId, long lessonId, long liveRoomId, String content) {
            return new Input(courseId, lessonId, liveRoomId, content);
        }

        public Map<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("courseId", courseId);
            params.put("lessonId", lessonId);
            params.put("liveRoomId", liveRoomId);
            params.put("content", content);
            return params;
        }
    }
}
