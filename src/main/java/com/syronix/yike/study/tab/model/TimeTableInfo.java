/*
 * Models both the timetable request and its response. Input fills the InputBase fields with the
 * endpoint path, the target class TimeTableInfo and two query values, and its two static builders
 * are the only way to create one. Input.toString renders the full query URL, and getParams returns
 * the same two values as a map. The response holds per-date lesson groups in syDateLessonList,
 * plus today's lessons, a date, a countdown and a server time string. Its nested types start with
 * empty lists, "" or 0 at construction.
 */
package com.syronix.yike.study.tab.model;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.UrlEncoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.yike.study.coursehome.model.SyExpandList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeTableInfo implements Serializable {

    /**
     * Each element groups lessons for one date; see SyDateLessonListItem.
     */
    public List<SyDateLessonListItem> syDateLessonList = new ArrayList<>();
    public ArrayList<LivingLessonInfo> syTodayLessonList = new ArrayList<>();
    public long todayDate = 0L;
    /**
     * Unlike the neighbouring fields it has no initializer, so it starts at the long default of 0.
     */
    public long refreshCountdown;
    public String serverTime = "";

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String timePeriod;
        public String onlyShowToday; //为 1 时只展示今日课程


        /**
         * Private, so instances come only from buildInput or buildInputToday; __aClass is set to
         * TimeTableInfo, the response model defined in this file.
         */
        private Input(String timePeriod, String onlyShowToday) {
            __url = "/study/learn/syclasstimetable";
            this.__pid = "";
            this.__aClass = TimeTableInfo.class;
            this.__method = 0;
            this.timePeriod = timePeriod;
            this.onlyShowToday = onlyShowToday;
        }

        /**
         * Requests the timetable with both query values empty, so onlyShowToday is not "1".
         */
        public static Input buildInput() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28257, new Class[0], Input.class);
            if (patchProxyResult.isSupported) {
                return (Input) patchProxyResult.result;
            }
            return new Input("", "");
        }

        /**
         * Same request with onlyShowToday set to "1"; timePeriod stays empty.
         */
        public static Input buildInputToday() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 28258, new Class[0], Input.class);
            if (patchProxyResult.isSupported) {
                return (Input) patchProxyResult.result;
            }
            return new Input("", "1");
        }

        public String toString() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28256, new Class[0], String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
            // Joins the host resolved for __pid with the same path stored in __url, passing
            // timePeriod and onlyShowToday each through UrlEncoder.encode.
            return HostResolver.resolve(this.__pid) + "/study/learn/syclasstimetable?&timePeriod=" + UrlEncoder.encode(this.timePeriod) + "&onlyShowToday=" + UrlEncoder.encode(this.onlyShowToday);
        }

        public Map<String, Object> getParams() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28255, new Class[0], Map.class);
            if (patchProxyResult.isSupported) {
                return (Map) patchProxyResult.result;
            }
            // Builds a new map on each call with the same two keys as the URL, holding the values
            // unencoded.
            Map<String, Object> hashMap = new HashMap();
            hashMap.put("timePeriod", this.timePeriod);
            hashMap.put("onlyShowToday", this.onlyShowToday);
            return hashMap;
        }
    }

    /**
     * One date's entry: its lesson list, the exactDate value and the isToday flag, all starting
     * empty or 0.
     */
    public static class SyDateLessonListItem implements Serializable {
        public List<LivingLessonInfo> syLessonList = new ArrayList<>();
        public long exactDate = 0L;
        public int isToday = 0;  //是否今天

        public static class SyLessonListItem implements Serializable {
            public SyCardInfo syCardInfo;
            public SyCourseInfo syCourseInfo;
            public SyLessonInfo syLessonInfo;

            /**
             * Holds a title string and the list of SyTeacherListItem entries for the main
             * teachers.
             */
            public static class SyTeacherInfo implements Serializable {
                public String mainTeacherTitle = "";
                public List<SyTeacherListItem> syMainTeacherList = new ArrayList();
            }

            public static class SyCardInfo implements Serializable {
                public List<SyLabelListItem> syLabelList = new ArrayList<>();
                public SyTeacherInfo syTeacherInfo = new SyTeacherInfo();
                public String title = "";
                public String subTitle = "";
                public String timeTitle = "";
            }

            /**
             * Lesson-level fields: button text and toast, status ints, a jump URL, playback
             * entries and the lesson id, each starting as "", 0 or an empty list.
             */
            public static class SyLessonInfo implements Serializable {
                public String btnToast = "";
                public String buttonTitle = "";
                public int iconStatus = 0;
                public String isMixRoomTips = "";
                public String jumpUrl = "";
                public List<SyExpandList.SyPlaybackList> playBackInfoList = new ArrayList();
                public long lessonId = 0;
                public int lessonStatus = 0;
                public int isMixRoom = 0;
            }

            public static class SyCourseInfo implements Serializable {
                public long courseId = 0;
                public String jumpUrl = "";
            }

            /**
             * Creates all three parts up front, so a new item never has a null card, lesson or
             * course object.
             */
            public SyLessonListItem() {
                this.syCardInfo = new SyCardInfo();
                this.syLessonInfo = new SyLessonInfo();
                this.syCourseInfo = new SyCourseInfo();
            }
        }
    }
}
