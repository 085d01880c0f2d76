/*
 * Serializable record of one lesson's id, name, play type and room state, with no behavior.
 */
package com.syronix.yike.study.coursehome.model;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;

public class SyLessonInfo implements INoProguard , Serializable {
    public long lessonId;
    public String lessonName;
    public int playType;
    public String roomDesc;
    public int roomStatus;
}
