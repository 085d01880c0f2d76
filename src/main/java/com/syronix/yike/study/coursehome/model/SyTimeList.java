/*
 * Serializable record of one time slot, with start and stop times, a current flag and a
 * description.
 */
package com.syronix.yike.study.coursehome.model;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;

public class SyTimeList implements INoProguard, Serializable {
    public long startTime;
    public long stopTime;
    public int current;
    public String desc;
}
