package com.baidu.homework.utils;

import android.media.MediaMetadataRetriever;

/** Facts of a video file. */
public final class VideoUtils {
    private VideoUtils() {
    }

    /** The video's length in ms, as text; "0" where the file can't be read. */
    public static String getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? "0" : duration;
        } catch (RuntimeException e) {
            return "0";
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
