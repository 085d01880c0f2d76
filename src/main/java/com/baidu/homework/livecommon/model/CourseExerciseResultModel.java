package com.baidu.homework.livecommon.model;

import java.util.ArrayList;
import java.util.List;

/** The answers of a class-room exercise, one item per question. */
public class CourseExerciseResultModel {
    public List<ResultItem> items = new ArrayList<>();

    public static class ResultItem {
        public long exerciseId;
        public String result;
    }
}
