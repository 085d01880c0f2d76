package com.dradenor.yike.mvp.util.videorecord;

import android.content.Context;
import android.content.SharedPreferences;

import com.syronix.common.logger.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * The oral question's current video answer: the file the camera records into for one interaction,
 * its length, and whether the page runs in the new version (where closing keeps the answer).
 */
public class VideoRecordHelper {
    public static final Logger2 L = new Logger2("VideoRecord", true);
    private static final VideoRecordHelper INSTANCE = new VideoRecordHelper();
    static final String PREFS = "oral_video_record";

    /** In the new version a closed page keeps its recording (saveCurrentVideoInfo) instead of asking. */
    public boolean isNewVersion;
    private Context context;
    private long lessonId;
    private long interactId;
    private File currentVideo;
    private int currentDuration;

    public static VideoRecordHelper getInstance() {
        return INSTANCE;
    }

    /** A fresh file for the interaction's answer, which becomes the current video. */
    public File newRecordFile(Context context, long lessonId, long interactId) {
        this.context = context.getApplicationContext();
        this.lessonId = lessonId;
        this.interactId = interactId;
        File dir = new File(context.getCacheDir(), "oralvideo");
        dir.mkdirs();
        currentVideo = new File(dir, lessonId + "_" + interactId + "_" + System.currentTimeMillis() + ".mp4");
        currentDuration = 0;
        return currentVideo;
    }

    public File getCurrentVideo() {
        return currentVideo;
    }

    /** The recorded length in seconds. */
    public int getCurrentDuration() {
        return currentDuration;
    }

    public void setCurrentDuration(int seconds) {
        currentDuration = seconds;
    }

    public void deleteCurrentRecordVideo() {
        if (currentVideo != null && currentVideo.exists() && !currentVideo.delete()) {
            L.e("VideoRecordHelper", "could not delete " + currentVideo);
        }
        currentVideo = null;
        currentDuration = 0;
    }

    /** Keeps the current answer (its file and length) under its lesson and interaction. */
    public void saveCurrentVideoInfo() {
        if (currentVideo == null || context == null) {
            return;
        }
        try {
            String info = new JSONObject().put("path", currentVideo.getPath()).put("duration", currentDuration).toString();
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            prefs.edit().putString(lessonId + "_" + interactId, info).apply();
        } catch (JSONException e) {
            L.e("VideoRecordHelper", e);
        }
    }

    /** The answer kept for the lesson's interaction ({"path", "duration"}), or null. */
    public static JSONObject getSavedVideoInfo(Context context, long lessonId, long interactId) {
        String info = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(lessonId + "_" + interactId, null);
        try {
            JSONObject saved = info == null ? null : new JSONObject(info);
            return saved != null && new File(saved.getString("path")).isFile() ? saved : null;
        } catch (JSONException e) {
            return null;
        }
    }

    /** Drops the answer kept for the lesson's interaction, its file too. */
    public static void deleteSavedVideo(Context context, long lessonId, long interactId) {
        JSONObject saved = getSavedVideoInfo(context, lessonId, interactId);
        if (saved != null) {
            new File(saved.optString("path")).delete();
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(lessonId + "_" + interactId).apply();
    }
}
