package com.baidu.homework.livecommon.callback;

import com.baidu.homework.video.core.model.VideoDetail;
import com.baidu.homework.video.core.model.VideoInfo;

/** The result of loading a video to play. */
public interface VideoLoadCallback {
    void onSuccess(VideoDetail detail, VideoInfo videoInfo);

    /** errorType "local" marks a downloaded copy that failed. */
    void onError(String taskKey, String errorType, String errorString);
}
