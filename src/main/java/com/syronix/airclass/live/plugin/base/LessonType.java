package com.syronix.airclass.live.plugin.base;

/** The kind of lesson a class-room plugin serves: live or playback, of an ordinary or a math lesson. */
public enum LessonType {
    LIVE_LESSON,
    PLAY_BACK,
    MATH_LIVE,
    MATH_PLAY_BACK
}
