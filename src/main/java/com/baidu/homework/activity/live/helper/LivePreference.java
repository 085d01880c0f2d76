package com.baidu.homework.activity.live.helper;

/** Preference keys of the live pages' user settings. */
public final class LivePreference {
    private LivePreference() {
    }

    /** When the user last changed grade (seconds). */
    public static final String KEY_LIVE_LAST_CHANGE_GRADE_TIME = "live_last_change_grade_time";
    public static final String KEY_USER_EDUCATIONAL_SYSTEM = "user_educational_system";
    public static final String KEY_USER_SCHOOL_CITY_ID = "user_school_city_id";
}
