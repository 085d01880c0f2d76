/*
 * Plain data record for one lesson entry: course and lesson ids, type codes, start and restart
 * times, and many display titles, toasts and jump URLs. Every String field starts as an empty
 * string and every numeric field as zero, so a newly constructed instance has no null strings.
 * Only integrateRoomInfo starts null.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;

public class LessonListItem implements INoProguard, Serializable {
    public int brandId;
    public long courseId;
    public int courseType;
    public long lessonId;
    public int lessonType;
    public String playbackEnterTitle = "";
    public String playbackExpireTitle = "";
    public String playbackExpireToast = "";
    public String playbackProcessTitle = "";
    public String playbackProcessToast = "";
    public long startTime;
    public String unstartTitle = "";
    public String subject = "";
    public String aheadClassTitle = "";
    public long aheadRoomTime = 0;
    public String enterClassTitle = "";
    public int newCourseType = 0;
    public int videoExpireFlag = 0;
    public long restartTime = 0;
    public String unstartToast = "";
    public String lessonName = "";
    public String lessonTypeDesc = "";
    public String onlineTime = "";
    public int liveType = 0;
    public int hasVideo = 0;
    public String jmpUrlForLive = "";
    public String jmpUrlForPlayback = "";
    public String jmpUrlForCourseIndex = "";
    public int teacherAdvanceEnterSecond = 0;
    public int playType = 0;
    public int integrateRoomCheck = 0;
    public IntegrateRoomInfo integrateRoomInfo;
    public String lessonVideo = "";
    public String courseName = "";

    /**
     * Declares no members, so an integrateRoomInfo value carries no data through this type.
     */
    public static class IntegrateRoomInfo {
    }
}
