package com.syronix.module.api.grade;

/** Whether the grade module is saving a grade change right now. */
public interface GradeStateService {
    boolean isUpdating();
}
