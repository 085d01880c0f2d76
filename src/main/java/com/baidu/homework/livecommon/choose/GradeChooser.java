package com.baidu.homework.livecommon.choose;

import com.baidu.homework.livecommon.LiveApp;

/** The grade that course lists start with: the user's grade, else the first grade of primary school. */
public final class GradeChooser {
    public static final int DEFAULT_GRADE = 1;

    private GradeChooser() {
    }

    public static int getDefaultGradeId() {
        int gradeId = LiveApp.getInstance().getGradeId();
        return gradeId > 0 && gradeId != 255 ? gradeId : DEFAULT_GRADE;
    }

    /** The user's grade as chosen (0 when none is). */
    public static int getGrade() {
        return LiveApp.getInstance().getGradeId();
    }
}
