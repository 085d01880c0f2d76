package com.baidu.homework.activity.user.newpassport.util;

import java.util.List;

/**
 * Keeps the grade list that the login's grade selection offers. Nothing loads one in this
 * version, so the queries answer null and the login skips grade selection.
 */
public class GradeSelectManager {
    public interface GradeSelectListener {
        void onGradesLoaded(List<String> grades);
    }

    private static final GradeSelectManager INSTANCE = new GradeSelectManager();
    private List<String> grades;

    public static GradeSelectManager getInstance() {
        return INSTANCE;
    }

    /** Returns the grades already held (null when none); the listener hears them when there are some. */
    public List<String> loadGrades(GradeSelectListener listener) {
        if (grades != null && listener != null) {
            listener.onGradesLoaded(grades);
        }
        return grades;
    }

    public List<String> queryGrades(GradeSelectListener listener) {
        return loadGrades(listener);
    }
}
