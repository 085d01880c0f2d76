package com.syronix.yike.study.write.config;

import com.syronix.yike.study.coursehome.config.CourseHomeConfig;

/** The course switcher page's layouts for phones and tablets. */
public final class CourseHomeWriteConfig {
    public static final CourseHomeConfig PHONE = CourseHomeConfig.WRITE_PHONE;
    public static final CourseHomeConfig PAD = CourseHomeConfig.WRITE_PAD;

    private CourseHomeWriteConfig() {
    }
}
