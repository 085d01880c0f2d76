package com.baidu.homework.livecommon.log;

/** A log line of key=value pairs only. */
public class ParamsBuilder extends LogBuilder {
    public ParamsBuilder() {
        super("");
    }
}
