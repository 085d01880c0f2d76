/*
 * Paged course list response and its request builder for "/syclass/index/courselist". The response
 * holds a hasMore flag, an offsetFlag, course rows, outline score info and a server time. Each
 * SyclCourseListItem bundles course, lesson and card data and reports courseShowType as its
 * adapter item type. Input carries lastOffsetFlag, limit and extraMap. getParams merges them into
 * one map, and toString writes the same values into an encoded query string.
 */
package com.syronix.yike.study.tab.model;

import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.UrlEncoder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StudyCourseInfo implements Serializable {

    public int hasMore = 0;
    public String offsetFlag = "";
    /**
     * Starts as an empty list, so a fresh instance never holds a null row list.
     */
    public ArrayList<SyclCourseListItem>  syclCourseList = new ArrayList();
    public SyclOutlineInfo syclOutlineInfo = new SyclOutlineInfo();
    public long serverTime = 0;


    public static class SyclOutlineInfo implements Serializable {
        /**
         * Uses the score type from StudyGTC2Outline, so both responses share the same score
         * fields.
         */
        public StudyGTC2Outline.SyScoreInfo syclScoreInfo = new StudyGTC2Outline.SyScoreInfo();
    }

    public static class SyclCourseListItem implements MultiItemEntity, Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public int getItemType() {
            // Returns courseShowType as the view type. Items built with the no-argument
            // constructor report 0.
            return courseShowType;
        }

        public int courseShowType = 0;
        /**
         * The nested parts start as empty objects, so code can read syclCourseInfo, syclLessonInfo
         * and syclCardInfo on a fresh item without null checks.
         */
        public SyclCourseInfo syclCourseInfo = new SyclCourseInfo();
        public SyclLessonInfo syclLessonInfo = new SyclLessonInfo();
        public SyclCardInfo syclCardInfo = new SyclCardInfo();

        public SyclCourseListItem() {

        }

        public SyclCourseListItem(int courseType) {
            this.courseShowType = courseType;
        }

        public static class SyclCourseInfo implements Serializable {
            public long courseId = 0;
            public long nCourseType = 0;
            public String jumpUrl = "";
            public int courseStatus = 0;
            public long needDeviceCheck = 0;
            public long packageId = 0;
        }

        public static class SyclLessonInfo implements Serializable {
            public long lessonId = 0;
            public String jumpUrl = "";
            public long isBanXue = 0;
            public long t007Tag = 0;
            public long lessonStatus = 0;
            public String lessonStartTime = "";
            public String lessonStopTime = "";
            public String lessonName = "";
        }

        public static class SyclCardInfo implements Serializable {
            public List<SyLabelListItem> syclLabelList = new ArrayList();
            public String title = "";
            public String subTitle = "";
            public SyclTeacherInfo syclTeacherInfo = new SyclTeacherInfo();
            public List<SyclStatusListItem> syclStatusList = new ArrayList();

            public static class SyclTeacherInfo implements Serializable {
                public String mainTeacherTitle = "";
                public String assistTeacherTitle = "";

                public List<SyTeacherListItem> syclMainTeacherList = new ArrayList();
                /**
                 * Holds untyped Objects, unlike the typed main teacher list above.
                 */
                public List<Object> syclAssistTeacherList = new ArrayList();

            }

            public static class SyclStatusListItem implements Serializable {
                public String text = "";
                public int type = 0;
            }
        }
    }


    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * getParams and toString both dereference this map, so it must be non-null. The
         * three-argument constructor stores whatever map the caller passes.
         */
        public HashMap<String, String> extraMap;
        public String lastOffsetFlag;
        public String limit;

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28214, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> map = new HashMap();
            map.put("lastOffsetFlag", this.lastOffsetFlag);
            map.put("limit", this.limit);
            // putAll runs after the fixed keys, so an extraMap entry named "lastOffsetFlag" or
            // "limit" replaces them.
            map.putAll(this.extraMap);
            return map;
        }

        public Input(String limit) {
            __aClass = StudyCourseInfo.class;
            __url = "/syclass/index/courselist";
            __pid = "";
            __method = 0;
            // Leaves lastOffsetFlag null and starts with an empty extra map.
            this.extraMap = new HashMap();
            this.limit = limit;
        }

        public Input(String lastOffsetFlag, String limit, HashMap<String, String> extraMap) {
            __aClass = StudyCourseInfo.class;
            __url = "/syclass/index/courselist";
            __pid = "";
            __method = 0;
            this.extraMap = new HashMap();
            this.limit = limit;
            this.lastOffsetFlag = lastOffsetFlag;
            // Replaces the map created just above with the caller's own map. Later changes the
            // caller makes to that map therefore show up in getParams and toString.
            this.extraMap = extraMap;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28215, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder builder = new StringBuilder();
            builder.append(HostResolver.getHost(__pid));
            builder.append("/syclass/index/courselist");
            builder.append("?");
            // Extra entries come first, in unspecified HashMap order, and each is prefixed with
            // "&". Keys are appended as they are, and only values are encoded. Example: extraMap
            // {"a":"1"}, lastOffsetFlag "x" and limit "10" give the host +
            // "/syclass/index/courselist?&a=1&lastOffsetFlag=x&limit=10".
            Iterator<Map.Entry<String, String>> entryIterator = this.extraMap.entrySet().iterator();
            while (entryIterator.hasNext()) {
                Map.Entry<String, String> entry = entryIterator.next();
                String key = entry.getKey();
                String value = entry.getValue();
                builder.append("&");
                builder.append(key);
                builder.append("=");
                builder.append(UrlEncoder.encode(value));
            }
            // The fixed parameters always go last, after every extra entry.
            builder.append("&lastOffsetFlag=").append(UrlEncoder.encode(this.lastOffsetFlag));
            builder.append("&limit=").append(UrlEncoder.encode(this.limit));
            return builder.toString();
        }

        public static Input buildInput(String lastOffsetFlag, String limit, HashMap<String, String> extraMap) {
            // Static factory: the hook gets null as the instance and true as the static flag.
            // Otherwise it calls the three-argument constructor.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{lastOffsetFlag, limit, extraMap}, (Object) null, changeQuickRedirect, true, 28216, new Class[]{String.class, String.class, HashMap.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(lastOffsetFlag, limit, extraMap);
        }
    }
}
