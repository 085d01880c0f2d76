package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A sign-in (type 1 a cartoon card, 2 a photo, with its img); answers with the course's sign-in calendar. */
public class Submitdata implements Serializable {
    public List<DetailItem> detail = new ArrayList<>();

    public static class DetailItem implements Serializable {
        public String lessonName = "";
        /** 1 signed in, 2 missed, 3 not started yet. */
        public int isSignin;
        /** 1 for the lesson just signed in. */
        public int currentLesson;
        public int score;
        /** The image the lesson was signed with. */
        public String img = "";
    }

    public static class Input extends InputBase {
        public long courseId;
        public long lessonId;
        public String type;
        public String img;

        private Input(long courseId, long lessonId, String type, String img) {
            this.__aClass = Submitdata.class;
            this.__url = "/course/signin/submitdata";
            this.__method = METHOD_POST;
            this.courseId = courseId;
            this.lessonId = lessonId;
            this.type = type;
            this.img = img;
        }

        public static Input buildInput(long courseId, long lessonId, String type, String img) {
            return new Input(courseId, lessonId, type, img);
        }

        public Map<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("courseId", courseId);
            params.put("lessonId", lessonId);
            params.put("type", type);
            params.put("img", img);
            return params;
        }
    }
}
