/*
 * Describes one course card in the home course list: top-level strings for display and jumping,
 * plus nested groups such as CourseInfo, BanxueInfo, UndoTaskInfo and CourseStatusInfo. Every
 * nested type implements Serializable, which Java serialization of the outer object needs for each
 * non-transient field it reaches.
 */
package com.dradenor.yike.home.gtc.bean;

import java.io.Serializable;
import java.util.List;

public class MainGTCCourseInfo implements Serializable {
    public String courseId;
    public String courseSubject;
    public String courseType;
    public String title;
    public String subTitle;
    public String startTime;
    public String lessonStatus;
    public String jumpUrl;
    public String enterClassText;
    public String aheadClassText;

    public CourseInfo courseInfo;
    public BanxueInfo banXueInfo;
    public SummaryLessonInfo summaryLessonInfo;
    public LessonInfo lessonInfo;
    public UndoTaskInfo undoTaskInfo;
    public CourseTeacherInfo courseTeacherInfo;
    /**
     * Lecturers and tutors also appear here as flat lists, beside the titled lists inside
     * CourseTeacherInfo; both kinds use MainGTCTeacherInfo.
     */
    public List<MainGTCTeacherInfo> lecturerInfoList;
    public List<MainGTCTeacherInfo> tutorInfoList;
    /**
     * The time lengths and isMixRoom are Strings, so callers must parse them.
     */
    public String beforeTeacherTimeLength;
    public String afterTeacherTimeLength;
    public String isMixRoom;

    // 辨别课程cardType: 0(非下拉刷新), 1(下拉刷新)
    public int cardType = 1;
    public CourseStatusInfo courseStatusInfo; // frontCourseStatus 上学状态

    /**
     * Starts as an empty string rather than null, so an equality check against a section name
     * needs no null guard.
     */
    public String sectionType = ""; //传 LESSON_SCHEDULE = FALL_BALL_SYSTEM 落球系统
    public String sectionTitle;

    public static class CourseInfo implements Serializable {
        public String courseId;
        public String courseName; // 课程名称
        public String courseType;
        public String startTime; // 开班时间
        public String stopTime; // 闭班时间
        public String subjectId;
        public String subject; // 学生所在科目
        public String onlineTime; // 学生进班时间
        public String brandId; // 品牌id-聪明化区分 cuteeCourse:p10; smartCourse:p06
        public String newCourseType; // 001-机构直属 002-001 班代直属 003-002 渠道 004-002 自然流量
        public String jmpUrlForCourseIndex; // 课程所在目录的链接
        public String tempCourseType;

        public String playForm;//课程播放混合标志
        public String t007Tag;//t007埋点参数
    }
    public static class LessonInfo implements Serializable {
        public String playType;//教室的播放标志
        public String t007Tag;//hit_type
    }


    public static class SummaryLessonInfo implements Serializable {
        public String lessonText; // 第3/7/64讲直播课
        public String lessonCnt; // 直播回看课总讲次
        public String playbackCnt;
        public String isNowLesson; // 是否当天课程
        public String lessonAheadIcon; // 提升课或提优课icon
    }

    /**
     * showUndoStatus is a String, so it is compared as text; undoList has no initializer and stays
     * null unless filled.
     */
    public static class UndoTaskInfo implements Serializable {
        public String needDeviceCheck;
        public String showUndoStatus; // 0:不显示 1:显示

        public List<UndoList> undoList;

        public static class UndoList implements Serializable {
            public String undokey;
            public String undoNum;
            public String undoDesc;
        }
    }

    public static class CourseTeacherInfo implements Serializable {
        public String mainTeacherTitle;
        public List<MainGTCTeacherInfo> mainTeacherList;
        public String assistTeacherTitle;
        public List<MainGTCTeacherInfo> assistTeacherList;
    }

    /**
     * invalidCourseStatus stays a String because its codes include letters such as 0A, while
     * frontCourseStatus is an int, so a code written 02 is held as 2.
     */
    public static class CourseStatusInfo implements Serializable {
        public String invalidCourseStatus; // 08:自动到期下学 09:手动到期下学 0A:到期上学小课卡 0B:小课卡过期下学
        public int frontCourseStatus; // 01:创建,02:激活;03:暂停;04:取消（退款）;05+:完结（毕业 撵级 没错过）
    }

    /**
     * status is a String, so the numeric codes in its comment are compared as text.
     */
    public static class BanxueInfo implements Serializable {
        public String startTime;
        public String stopTime;
        public String lessonId;
        public String lessonName;
        public String jumpUrl;
        public String status; // 19：②班学中 20：②班预报名 21：①班学中 22：①班预报名 23：半日等待刷新页面(预留21分钟) 0：其它
    }

}
