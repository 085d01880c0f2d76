package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** A yes/no card's answer (/course/lesson/yesnosubmit): the class's share of yes and no answers so far. */
public class Lesson_yesnosubmit implements INoProguard, Serializable {
    public int yesPercent;
    public int noPercent;

    public static class Input extends InputBase {
        public long lessonId;
        public long interactId;
        public String answer;

        private Input(long lessonId, long interactId, String answer) {
            __aClass = Lesson_yesnosubmit.class;
            __url = "/course/lesson/yesnosubmit";
            __pid = "";
            __method = 1;
            this.lessonId = lessonId;
            this.interactId = interactId;
            this.answer = answer;
        }

        public static Input buildInput(long lessonId, long interactId, String answer) {
            return new Input(lessonId, interactId, answer);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("lessonId", lessonId);
            params.put("interactId", interactId);
            params.put("answer", answer);
            return params;
        }
    }
}
