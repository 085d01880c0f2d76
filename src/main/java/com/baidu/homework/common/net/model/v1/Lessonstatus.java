package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.utils.INoProguard;

/** A lesson's state as the room reads it; the in-class test takes its exam info from it. */
public class Lessonstatus implements INoProguard {
    /** A running in-class test: its id, its answer page, when it started (seconds) and how long it runs (seconds). */
    public static class ExamInfo implements INoProguard {
        public String testId = "";
        public String url = "";
        public long startTime;
        public int duration;
    }
}
