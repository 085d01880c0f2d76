package com.baidu.homework.livecommon.model;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** An in-class exercise: its prompts (text, picture), its option words and the answer as comma-separated option indices. */
public class CourseExerciseModel implements INoProguard, Serializable {
    public String answer = "";
    public List<QuestionListItem> questionList = new ArrayList<>();
    public List<OptionListItem> optionList = new ArrayList<>();

    public static class QuestionListItem implements INoProguard, Serializable {
        public String desc = "";
        public String pic = "";
    }

    public static class OptionListItem implements INoProguard, Serializable {
        public String word = "";
    }
}
