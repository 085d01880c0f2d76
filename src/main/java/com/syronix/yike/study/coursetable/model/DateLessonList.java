/*
 * Holds the class-timetable response: a list of days, each day holding lesson cards that combine
 * course, lesson and card data, plus today's live lessons and server timing values. Fields start
 * as empty lists, empty strings or zero, but the helper methods still check for null before
 * reading. SyLessonListItem decides how a card reacts to taps by comparing lessonStatus with
 * LessonStatus codes: canClick, onlyShowToast and isLiving each test a different set of those
 * codes. Input builds the GET request for /study/learn/syclasstimetable: getParams supplies the
 * parameters and toString spells out the full URL with encoded values.
 */
package com.syronix.yike.study.coursetable.model;

import android.text.TextUtils;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.UrlEncoder;
import com.baidu.homework.livecommon.LiveUrlConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.yike.study.coursehome.model.SyExpandList;
import com.syronix.yike.study.tab.lesson.LessonStatus;
import com.syronix.yike.study.tab.model.LivingLessonInfo;
import com.syronix.yike.study.tab.model.SyLabelListItem;
import com.syronix.yike.study.tab.model.SyTeacherListItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DateLessonList implements Serializable{
    
    /** 课表每日课程明细 */
    public List<DateLessonListItem> syDateLessonList = new ArrayList<DateLessonListItem>();

    /** 当前日期直播课 */
    public ArrayList<LivingLessonInfo> syTodayLessonList = new ArrayList<LivingLessonInfo>(); // [syLesson]

    /** 当前日期时间戳 */
    public long todayDate = 0;

    /** 服务器当前时间 */
    public String serverTime = "";

    public long refreshCountdown;

    /**
     * One calendar day of the timetable together with the lessons scheduled on that day.
     */
    public static class DateLessonListItem implements Serializable {
        public long exactDate = 0; //课程精确时间戳

        public String exactDateStr = ""; //课程精确时间戳对应的日期展示String

        public int isToday = 0; //是否是今天,0:否；1:是

        public List<SyLessonListItem> syLessonList = new ArrayList<SyLessonListItem>();

        /**
         * A single lesson card; its three parts are created eagerly, so a new item never holds
         * null parts until something assigns null to them.
         */
        public static class SyLessonListItem implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;

            public SyCourseInfo syCourseInfo = new SyCourseInfo(); //课程信息
            
            public LessonInfo syLessonInfo = new LessonInfo();     //课节信息
           
            public CardInfo syCardInfo = new CardInfo();           //卡片信息

            public static class SyCourseInfo implements Serializable {
                public long courseId = 0;//课程ID

                public String jumpUrl = "";//进入前台课节列表页面
                
            }

            public static class LessonInfo implements Serializable {
                public long lessonId = 0; //课节id

                public String jumpUrl = ""; //进入课前预习/任务单/进教室

                public List<SyExpandList.SyPlaybackList> playBackInfoList = new ArrayList<SyExpandList.SyPlaybackList>();//【直播回看，若为直播课节】进入【课后巩固播放直播回看】

                /**
                 * These codes are matched against LessonStatus values in canClick, onlyShowToast
                 * and isLiving rather than compared with literal numbers.
                 */
                public int lessonStatus = 0; //课节状态：0-未开课；1-上课中回访；2-已下课；3-去学习；4-来迟了; 5-可注册；6-敬请期待

                public String buttonTitle = ""; //按钮名称“课前预习”、“任务单”、“进入教室”、“直播回访”

                public int iconStatus = 0; //按钮Icon样式 0：无icon  1：开课icon

                public int isMixRoom = 0;//是否是混班：0.未'分班 1.已分班

                public String isMixRoomTips = "";//当isMixRoom为0时，由服务端返回分班前提示语，直接在存在虚线框的position显示；isMixRoom为1时，此字段为空

                public String btnToast = ""; //按钮的toast提示
            }

            public static class CardInfo implements Serializable {
                public static ChangeQuickRedirect changeQuickRedirect;
                //微标
                public List<SyLabelListItem> syLabelList = new ArrayList<SyLabelListItem>();
                //课程名称
                public String title = "";
                //科目名
                public String subTitle = "";
                //开课时间
                public String timeTitle = "";
                //老师信息
                public SyTeacherInfo syTeacherInfo = new SyTeacherInfo();
                
                /**
                 * Returns the text of the first non-null label whose type is neither 2 nor 3, or
                 * null when the list is null, empty or every entry is skipped. Example: labels
                 * [type 2 "A", type 1 "Math"] give "Math".
                 */
                public String getSubjectStr() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27744, new Class[0], String.class);
                    if (result.isSupported) {
                        return (String) result.result;
                    }
                    String label = null;
                    if (syLabelList != null) {
                        for (SyLabelListItem item : syLabelList) {
                            // 跳过类型 2 和 3 的标签
                            if (item != null && item.getType() != 2 && item.getType() != 3) {
                                label = item.getText();
                                break;
                            }
                        }
                    }
                    return label;
                }

            }

            public static class SyTeacherInfo implements Serializable {
                public static ChangeQuickRedirect changeQuickRedirect;
                public String mainTeacherTitle = ""; //老师标题“讲师”或“班主任”
                //老师列表
                public List<SyTeacherListItem> syMainTeacherList = new ArrayList<SyTeacherListItem>();

                /**
                 * Only the first teacher's name is used, because the loop breaks after one
                 * element; a null or empty list gives null.
                 */
                public CharSequence getTeacherShowName() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27745, new Class[0], CharSequence.class);
                    if (result.isSupported) {
                        return (CharSequence) result.result;
                    }
                    CharSequence showName = null;
                    if (syMainTeacherList != null  && !syMainTeacherList.isEmpty()) {
                        for (SyTeacherListItem teacherListItem : syMainTeacherList) {
                            showName = teacherListItem.getTeacherName();
                            break;
                        }
                    }
                    return showName;
                }

            }

            /**
             * Not routed through PatchProxy; returns btnToast, or an empty string when there is no
             * lesson info.
             */
            public String getToastContent() {
                return syLessonInfo != null ? syLessonInfo.btnToast : "";
            }

            /**
             * True only for the ENTER, PLACK_BACK and GO_STUDY statuses, and false when lesson
             * info is missing; unlike onlyShowToast, it ignores jumpUrl and the mix-room setting.
             */
            public boolean canClick(){
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27740, new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (syLessonInfo != null) {
                    return syLessonInfo.lessonStatus == LessonStatus.ENTER.getStatus()
                            || syLessonInfo.lessonStatus == LessonStatus.PLACK_BACK.getStatus()
                            || syLessonInfo.lessonStatus == LessonStatus.GO_STUDY.getStatus();
                }
                return false;
            }

            /**
             * True when lesson info is missing, when filterLessonType holds, when the status is
             * none of the three clickable ones, or when jumpUrl is empty. Example: status
             * GO_STUDY, isMixRoom 1 and a non-empty jumpUrl give false; change isMixRoom to 0
             * while live is enabled and the result becomes true.
             */
            public boolean onlyShowToast(){
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27741, new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (syLessonInfo != null) {
                    if (filterLessonType()) {
                        return true;
                    }
                    return !(syLessonInfo.lessonStatus == LessonStatus.ENTER.getStatus()
                            || syLessonInfo.lessonStatus == LessonStatus.PLACK_BACK.getStatus()
                            || syLessonInfo.lessonStatus == LessonStatus.GO_STUDY.getStatus())
                            || TextUtils.isEmpty(syLessonInfo.jumpUrl);
                }
                return true;
            }

            /**
             * Reads syLessonInfo without a null check, so it must be called only after the caller
             * has confirmed lesson info exists, as onlyShowToast does.
             */
            private boolean filterLessonType() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27742, new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Any isMixRoom value other than 1 counts, not just 0, and the result also depends
                // on LiveUrlConfig.isLiveEnabled().
                return syLessonInfo.isMixRoom != 1 && LiveUrlConfig.isLiveEnabled();
            }
            
            public boolean isLiving() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27743, new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Living means the status equals ENTER exactly; PLACK_BACK and GO_STUDY are
                // clickable but not living.
                return syLessonInfo != null && syLessonInfo.lessonStatus == LessonStatus.ENTER.getStatus();
            }
        }
    }
    
    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String timePeriod;
        public String onlyShowToday;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27746, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // Both keys are always put, even when their values are null.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("timePeriod", timePeriod);
            params.put("onlyShowToday", onlyShowToday);
            return params;
        }

        /**
         * Private, so instances come only from buildInput; the path set here must match the one
         * spelled out again in toString.
         */
        private Input(String timePeriod, String onlyShowToday) {
            __aClass = DateLessonList.class;
            __url = "/study/learn/syclasstimetable";
            __pid = "";
            __method = 0;

            this.timePeriod = timePeriod;
            this.onlyShowToday = onlyShowToday;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27747, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Each parameter value is URL-encoded and appended after the host returned for the
            // empty __pid.
            return HostResolver.getHost(this.__pid) + "/study/learn/syclasstimetable" + "?&timePeriod=" + UrlEncoder.encode(this.timePeriod) + "&onlyShowToday=" + UrlEncoder.encode(this.onlyShowToday);
        }

        /**
         *
         * 获取当日课表
         * /study/learn/syclasstimetable
         */
        public static Input buildInput(String timePeriod) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{timePeriod}, null, changeQuickRedirect, true, 27748, new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            // The single period is sent as both ends of a range, so an input p becomes "p,p";
            // onlyShowToday is always sent empty.
            return new Input(timePeriod + "," + timePeriod, "");
        }
    }
}
