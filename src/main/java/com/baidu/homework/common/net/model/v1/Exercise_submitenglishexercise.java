package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** A class-room exercise's answers (/course/exercise/submitenglishexercise): the score they earned. */
public class Exercise_submitenglishexercise implements INoProguard, Serializable {
    public ScoreInfo scoreInfo = new ScoreInfo();

    public static class ScoreInfo implements INoProguard, Serializable {
        public int score;
    }

    public static class Input extends InputBase {
        public long courseId;
        public long lessonId;
        public long exerciseId;
        public String answers;

        private Input(long courseId, long lessonId, long exerciseId, String answers) {
            __aClass = Exercise_submitenglishexercise.class;
            __url = "/course/exercise/submitenglishexercise";
            __pid = "";
            __method = 1;
            this.courseId = courseId;
            this.lessonId = lessonId;
            this.exerciseId = exerciseId;
            this.answers = answers;
        }

        public static Input buildInput(long courseId, long lessonId, long exerciseId, String answers) {
            return new Input(courseId, lessonId, exerciseId, answers);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("courseId", courseId);
            params.put("lessonId", lessonId);
            params.put("exerciseId", exerciseId);
            params.put("answers", answers);
            return params;
        }
    }
}
