package com.baidu.homework.common.net.model.v1.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A day's lessons in the week calendar. */
public class WeekCourseListItem implements Serializable {
    public List<CourseListItem> courseList = new ArrayList<>();

    public static class CourseListItem implements Serializable {
        public String tag = "";
        public String lessonName = "";
        /** 1 over, 2 live, 3 not started, 5 reopened, 7 over with a practice (HomepageCalendarView.LIVE_COURSE_TYPE_*). */
        public int lessonType;
        public String onlineTime = "";
        public String restartTime = "";
        /** Seconds. */
        public long startTime;
        public int hasVideo;
        public int videoExpireFlag;
        /** Milliseconds. */
        public long videoExpireTime;
        /** 10: no homework. */
        public int newHomeworkStatus;
        public String homeworkContent = "";
        public List<XengJumpInfoItem> xengJumpInfo = new ArrayList<>();

        public static class XengJumpInfoItem implements Serializable {
            public String jumpKey = "";
            public String jumpText = "";
            public int activeStatus;
        }
    }
}
