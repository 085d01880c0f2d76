package com.syronix.module.api.grade;

/** The user's grade as the grade module keeps it. */
public interface GradeService {
    int getGradeId();

    String getGradeName();
}
