package com.baidu.homework.livecommon.util.playback;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.homework.base.BaseApplication;

/** Where each lesson's playback stopped (ms), kept per course and lesson so a playback resumes there. */
public final class PlayProgressManager {
    private PlayProgressManager() {
    }

    private static SharedPreferences prefs() {
        return BaseApplication.getApplication().getSharedPreferences("live_play_progress", Context.MODE_PRIVATE);
    }

    private static String key(long courseId, long lessonId) {
        return courseId + "_" + lessonId;
    }

    public static void savePlayProgress(long courseId, long lessonId, int position) {
        prefs().edit().putInt(key(courseId, lessonId), position).apply();
    }

    public static int getPlayProgress(long courseId, long lessonId) {
        return prefs().getInt(key(courseId, lessonId), 0);
    }

    public static void delPlayProgress(long courseId, long lessonId) {
        prefs().edit().remove(key(courseId, lessonId)).apply();
    }
}
