package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A question card's answer (/course/exercise/submitexercise): whether it is right, the right answer,
 * the credit it earns and how many right answers in a row the student has.
 */
public class Submitexercise implements INoProguard, Serializable {
    public int isCorrect;
    public String rightAnswer = "";
    public int score;
    public int multiCorrectNum;

    public static class Input extends InputBase {
        public long lessonId;
        public long exerciseId;
        public String answer;
        public int duration;

        private Input(long lessonId, long exerciseId, String answer, int duration) {
            __aClass = Submitexercise.class;
            __url = "/course/exercise/submitexercise";
            __pid = "";
            __method = 1;
            this.lessonId = lessonId;
            this.exerciseId = exerciseId;
            this.answer = answer;
            this.duration = duration;
        }

        public static Input buildInput(long lessonId, long exerciseId, String answer, int duration) {
            return new Input(lessonId, exerciseId, answer, duration);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("lessonId", lessonId);
            params.put("exerciseId", exerciseId);
            params.put("answer", answer);
            params.put("duration", duration);
            return params;
        }
    }
}
