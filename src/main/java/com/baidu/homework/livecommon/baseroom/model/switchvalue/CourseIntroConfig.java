package com.baidu.homework.livecommon.baseroom.model.switchvalue;

/** The course intro switch's value: the intro page's url. */
public class CourseIntroConfig {
    public String url = "";
}
