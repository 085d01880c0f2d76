package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The lesson's sign-in page: the cartoon cards to sign with, the one picked first, the last photo and the coins. */
public class Checkinfo implements Serializable {
    /** The coins a sign-in earns. */
    public int score;
    public List<ImgsItem> imgs = new ArrayList<>();
    /** The card (its img) picked when the page opens. */
    public String defaultImg = "";
    /** The image the student signed with last: a photo's id, or a card's img. */
    public String lastImg = "";

    public static class ImgsItem implements Serializable {
        public String img = "";
        public String name = "";
    }

    public static class Input extends InputBase {
        public long courseId;
        public long lessonId;

        private Input(long courseId, long lessonId) {
            this.__aClass = Checkinfo.class;
            this.__url = "/course/signin/checkinfo";
            this.__method = METHOD_POST;
            this.courseId = courseId;
            this.lessonId = lessonId;
        }

        public static Input buildInput(long courseId, long lessonId) {
            return new Input(courseId, lessonId);
        }

        public Map<String, Object> getParams() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("courseId", courseId);
            params.put("lessonId", lessonId);
            return params;
        }
    }
}
