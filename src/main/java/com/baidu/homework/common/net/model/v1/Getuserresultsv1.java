package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A student's result of an in-class test (/course/test/getuserresultsv1): the grade and each question's answer. */
public class Getuserresultsv1 implements INoProguard, Serializable {
    public TestResult testResult;

    public static class TestResult implements INoProguard, Serializable {
        public BasicInfo basicInfo;
        public List<AnswerCardResultItem> answerCardResult = new ArrayList<>();

        public static class BasicInfo implements INoProguard, Serializable {
            public String rank = "";
        }

        public static class AnswerCardResultItem implements INoProguard, Serializable {
            public int topicIndex;
            public List<String> userAnswer = new ArrayList<>();
            public int correct;
        }
    }

    public static class Input extends InputBase {
        public String testId;
        public int type;

        private Input(String testId, int type) {
            __aClass = Getuserresultsv1.class;
            __url = "/course/test/getuserresultsv1";
            __pid = "";
            __method = 0;
            this.testId = testId;
            this.type = type;
        }

        public static Input buildInput(String testId, int type) {
            return new Input(testId, type);
        }

        @Override
        public Map<String, Object> getParams() {
            Map<String, Object> params = new HashMap<>();
            params.put("testId", testId);
            params.put("type", type);
            return params;
        }
    }
}
