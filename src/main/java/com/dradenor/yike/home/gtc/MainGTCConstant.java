/*
 * Shared constants for the class-going home screen: course type codes, guide and red-dot keys, the
 * storage namespace, course status codes, list item view types, and section names.
 * MainGTCDataCenter joins a course type code and a ListType name with "_" to form map keys such as
 * "2_on_the_air".
 */
package com.dradenor.yike.home.gtc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MainGTCConstant {
    public static final String COURSE_TYPE_SPECIAL = "0";
    public static final String COURSE_TYPE_SYSTEM = "2";
    /**
     * The data center adds or removes this course type in the local config depending on whether
     * the outline URL enables it.
     */
    public static final String COURSE_TYPE_LITERARY = "53";

    public static final String KEY_INDEX_ON_THE_AIR_GUIDE = "on_the_air_guide";
    public static final String KEY_INDEX_TAB_GUIDE = "tab_guide";
    public static final String KEY_INDEX_SCORE_RED_DOT = "score_red_dot";

    /**
     * Namespace used together with KEY_INDEX_SCORE_RED_DOT when the data center reads and writes
     * the red-dot flag.
     */
    public static final String MMKV_NAMESPACE = "go_to_class";

    /**
     * Compared with frontCourseStatus in MainGTCDataCenter.saveData: 3 goes to FINISHED, 2 to
     * IN_PROGRESS, and any other value is dropped.
     */
    public static final int STATUS_FINISHED = 3;
    public static final int STATUS_UNDERWAY = 2;

    // 课程列表滑动时长
    public static final int LIST_DRAG_DURATION = 1000;

    public static final String CORNET_NONET_ERROR_MSG_PREFIX = "InternalErrorCode=";

    public static final String COME_FROM_TYPE = "come_from_type";
    public static final int INDEX_FROM = 1;

    /**
     * SOURCE retention removes the annotation at compile time; it only groups the int view-type
     * constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemType {
        int ITEM_TYPE_TITLE_TXT = 0;
        int ITEM_TYPE_CARD = 1;
        int ITEM_TYPE_TITLE_IMG = 2;
        int ITEM_TYPE_IMPRESS = 3;
        int ITEM_TYPE_EMPTYVIEW = 4;
        int ITEM_TYPE_ERRORVIEW = 5;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ListType {
        /**
         * These strings serve both as sectionType values on courses and as suffixes of data center
         * map keys.
         */
        public static final String ON_THE_AIR = "on_the_air";
        public static final String IN_PROGRESS = "in_progress";
        public static final String FINISHED = "finished";
        public static final String IMPRESS = "impress";
    }
}
