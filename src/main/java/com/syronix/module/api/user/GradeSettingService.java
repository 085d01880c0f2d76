package com.syronix.module.api.user;

/** Whether the user has not chosen a grade yet. */
public interface GradeSettingService {
    boolean isGradeNotSet();
}
