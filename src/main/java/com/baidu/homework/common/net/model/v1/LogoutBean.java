package com.baidu.homework.common.net.model.v1;

/** The body of the room's kick-out signal: the lesson it is for and when the other login happened (ms). */
public class LogoutBean {
    private long lessonId;
    private long milliSecond;

    public long getLessonId() {
        return lessonId;
    }

    public long getMilliSecond() {
        return milliSecond;
    }
}
