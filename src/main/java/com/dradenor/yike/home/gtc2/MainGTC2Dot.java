package com.dradenor.yike.home.gtc2;

/** Statistics names of the study tab. */
public final class MainGTC2Dot {
    /** The trace id of the current study-tab visit. */
    public static String GTC_TRD = "";
    public static final String GTC_LESSON_START = "GTC_LESSON_START";
    public static final String GTC_LESSON_START_SOURCE = "source";
    public static final String GTC_LESSON_START_TIME = "time";
    public static final String GTC_LESSON_START_TRACE = "trace";

    public static final String GTC_REGISTER = "GTC_REGISTER";

    private MainGTC2Dot() {
    }
}
