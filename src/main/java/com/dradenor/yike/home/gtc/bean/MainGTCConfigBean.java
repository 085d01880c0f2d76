/*
 * Holds configuration for the home course area: per-action request limits and time thresholds, the
 * tab order, and string-keyed lookup maps.
 */
package com.dradenor.yike.home.gtc.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MainGTCConfigBean implements Serializable {

    public RequestLimit request_limit;
    public TimeThreshold time_threshold;

    public List<String> ordered_top_menu_tab;

    public Map<String, String> lesson_store;
    public Map<String, Map<String, String>> status_store;
    public Map<String, Map<String, String>> subject_store;

    /**
     * Every threshold is a String, so a reader must parse it and handle null or non-numeric text
     * itself.
     */
    public static class TimeThreshold implements Serializable {
        public String load_more;
        public String refresh;
        public String warm_up;
    }

    /**
     * Same three-action layout as TimeThreshold, but the refresh slot is named refresh_lesson.
     */
    public static class RequestLimit implements Serializable {
        public String load_more;
        public String refresh_lesson;
        public String warm_up;
    }

}
