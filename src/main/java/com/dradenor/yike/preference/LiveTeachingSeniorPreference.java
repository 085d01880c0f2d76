package com.dradenor.yike.preference;

/** Storage keys of the course pages. */
public final class LiveTeachingSeniorPreference {
    private LiveTeachingSeniorPreference() {
    }

    /** The outline's cache token, sent back with the next outline request. */
    public static final String STORAGE_SET_GOTO_COURSE_CACHE_INFO = "live_teaching_senior_goto_course_cache_info";
}
